/*
 * Wraps a layout with no variables and no stored child views: mapBindings walks the root with the
 * five-entry id table, and the private constructor clears the tag on slot 0, calls setRootTag and
 * invalidateAll. Since executeBindings only zeroes dirtyFlags, hasPendingBindings becomes false
 * after the first rebind and stays so until invalidateAll runs again.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class FiveViewDataBinding extends BaseDataBinding {

    /**
     * Slot values 1 to 5 need an array of length 6, the count passed to mapBindings below; of that
     * array only slot 0 is used.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428611, 1);
        viewsWithIds.put(2131427920, 2);
        viewsWithIds.put(2131428812, 3);
        viewsWithIds.put(2131427862, 4);
        viewsWithIds.put(2131428670, 5);
    }

    public FiveViewDataBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FiveViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private FiveViewDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields to BaseDataBinding; the argument order is view, count,
        // then component.
        this(root, 0, bindingComponent);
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
