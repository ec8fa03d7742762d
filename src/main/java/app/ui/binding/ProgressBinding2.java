/*
 * Binds a ConstraintLayout-rooted layout with a toolbar, a tab layout, a view pager, two progress
 * bars, an image view and a text view, created without a DataBindingComponent. The constructor
 * maps views into nine slots by id and passes eight of them by position to the base constructor.
 * It then clears the tag on bindings[0], tags the root with this binding and schedules a rebind.
 * dirtyFlags, under the instance lock, records whether that pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ProgressBinding2 extends ThemeChooseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Set to -1 when the base constructor returns; invalidateAll at the end of the constructor
     * replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131428620, 1);
        viewIdToIndex.put(2131428041, 2);
        viewIdToIndex.put(2131428865, 3);
        viewIdToIndex.put(2131428565, 4);
        viewIdToIndex.put(2131428846, 5);
        viewIdToIndex.put(2131428403, 6);
        viewIdToIndex.put(2131428819, 7);
        viewIdToIndex.put(2131427842, 8);
    }

    public ProgressBinding2(View root) {
        this(root, mapBindings(null, root, 9, null, viewIdToIndex));
    }

    private ProgressBinding2(View root, Object[] bindings) {
        // Slot order differs from argument order: bindings[8], the image view, is passed first,
        // and bindings[1], the Toolbar, is passed fifth; the two ProgressBar arguments come from
        // slots 2 and 6.
        super(null, root,
                (AppCompatImageView) bindings[8],
                (ProgressBar) bindings[2],
                (ProgressBar) bindings[6],
                (TabLayout) bindings[4],
                (Toolbar) bindings[1],
                (AppCompatTextView) bindings[7],
                (ConstraintLayout) bindings[5],
                (ViewPager) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
