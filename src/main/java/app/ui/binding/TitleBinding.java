/*
 * Binds a ConstraintLayout-rooted layout to a single TextView. The two-argument constructor maps
 * views into two slots by id, passes bindings[1] as titleText, clears the tag on bindings[0],
 * stores itself as the root tag and schedules a rebind. dirtyFlags is kept under the instance lock
 * and cleared again by executeBindings.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TitleBinding extends TextBindingBase {
    /**
     * Holds one id at slot 1, so the mapBindings size of 2 covers slot 0 and slot 1.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131428739, 1);
    }

    public TitleBinding(DataBindingComponent component, View root, TextView titleText) {
        super(component, root, titleText);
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

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // invalidateAll replaces this -1 with 1, so hasPendingBindings reports true from
        // construction until executeBindings runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
