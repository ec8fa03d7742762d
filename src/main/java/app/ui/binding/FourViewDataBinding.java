/*
 * Binds a layout whose root is a ScrollView and which has no variables: mapBindings fills five
 * slots from the id table, the private constructor clears the tag on slot 0, stores the binding on
 * the root and marks it dirty. executeBindings only resets dirtyFlags, so a rebind changes no
 * view.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class FourViewDataBinding extends BaseDataBinding {

    /**
     * Values 1 to 4 plus slot 0 for the root give the array length 5 passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428812, 1);
        viewsWithIds.put(2131427862, 2);
        viewsWithIds.put(2131428670, 3);
        viewsWithIds.put(2131428672, 4);
    }

    public FourViewDataBinding(View view, int localFieldCount, Object bindingComponent) {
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

    public FourViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private FourViewDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, 0, bindingComponent);
        // Slot 0 is cast to ScrollView on the next line; a root of another class throws
        // ClassCastException.
        this.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
