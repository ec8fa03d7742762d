/*
 * Binds a layout with a container holding an included top bar, whose binding is built by
 * mapBindings from the include table. Local field 0 of this binding is that nested top bar. Dirty
 * bit 1 means the nested binding changed and bit 2 is set by invalidateAll. executeBindings clears
 * both bits and then runs the nested binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the nested binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import free.video.downloader.converter.music.view.view.AnimProgressBar;

public final class LoginLayoutBinding extends FabProgressBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // the included layout sits at view index 2
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 1 holds one included layout, whose binding is placed in slot 2; the
        // table is sized for 16 bindings.
        sIncludes.setIncludes(1, new String[] {"include_login_topbar"}, new int[] {2}, new int[] {2131624110});
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427824, 3);
        sViewIds.put(2131428403, 4);
        sViewIds.put(2131428554, 5);
        sViewIds.put(2131427701, 6);
    }

    public LoginLayoutBinding(View root) {
        // Seven slots: 0 root, 1 container, 2 included binding, 3 to 6 from the id table.
        this(root, mapBindings(null, root, 7, sIncludes, sViewIds));
    }

    private LoginLayoutBinding(View root, Object[] views) {
        // Slot order differs from argument order: slot 6 becomes actionButton, 3 iconView, 4
        // progressBar and 5 frameLayout.
        super(null, root, (ConstraintLayout) views[1], (FloatingActionButton) views[6], (TitleLabelBinding) views[2], (ImageView) views[3], (AnimProgressBar) views[4], (FrameLayout) views[5]);
        this.dirtyFlags = -1L;
        // The container is a tagged view as well, so its binding tag is cleared like the root's.
        this.containerLayout.setTag(null);
        TitleLabelBinding included = this.includedLayout;
        if(included != null) {
            // Records this binding as the nested binding's container.
            setContainedBinding(included);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        this.setRootTag(root);
        // Schedules the first pass directly, so dirtyFlags stays at -1 until executeBindings runs.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs after this binding's flags are cleared, so the nested top bar is brought up to date
        // in the same pass.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(0 != this.dirtyFlags) {
                return true;
            }
        }
        // Pending if either this binding's bits or the nested binding's are set; for example,
        // flags of 0 with a dirty top bar still return true.
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; the nested binding is invalidated too, so both
            // rebind in the next pass.
            this.dirtyFlags = 2L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        switch(localFieldId) {
            case 0: {
                // Local field 0 is the included top bar; any other local field id returns false.
                return this.onChangeIncludedLayout(((TitleLabelBinding) obj), fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIncludedLayout(final TitleLabelBinding includedLayout, final int fieldId) {
        // Only fieldId 0 counts as a change: it ORs in bit 1 and returns true so the library
        // treats this binding as dirty; any other fieldId returns false.
        if(fieldId == 0) {
            boolean changed;
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
            return changed;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so anything it observes follows the same
        // lifecycle as this binding.
        LoginLayoutBinding.this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
