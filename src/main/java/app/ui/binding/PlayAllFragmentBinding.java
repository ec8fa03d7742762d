/*
 * Fills PlayAllListBinding's playAll, toolbar and videoRV from a four-slot array that mapBindings
 * builds from the root and viewIdMap. dirtyFlags follows a lock-guarded cycle: -1 right after
 * delegation, 1 after invalidateAll, 0 after executeBindings.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.home.PlayAllLayout;

public final class PlayAllFragmentBinding extends PlayAllListBinding {
    public PlayAllFragmentBinding(DataBindingComponent component, View view, PlayAllLayout playAllLayout, Toolbar toolbar, RecyclerView recyclerView) {
        super(component, view, playAllLayout, toolbar, recyclerView);
    }

    /**
     * Three ids, one per field, mapped to slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131428621, 1);
        viewIdMap.put(2131428000, 2);
        viewIdMap.put(2131428854, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 before requestRebind, so a hasPendingBindings check made in between
     * already sees work pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PlayAllFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private PlayAllFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is playAll, 1 toolbar and 3 videoRV.
        this(bindingComponent, root, (PlayAllLayout) bindings[2], (Toolbar) bindings[1], (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding as the root's tag, which lets framework lookups from the root
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
