/*
 * Binds a layout that has no variables and keeps none of its child views as fields: the
 * two-argument constructor runs mapBindings over the root, and the private one reads only slot 0
 * of the result to clear that view's tag. Construction then stores the binding on the root with
 * setRootTag and marks it dirty, and each later rebind merely clears dirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class FiveViewAltDataBinding extends BaseDataBinding {

    /**
     * Five ids map to slots 1 to 5, so mapBindings is asked for 6 slots; only slot 0, cast to
     * ConstraintLayout, is read afterwards.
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

    public FiveViewAltDataBinding(View view, int localFieldCount, Object bindingComponent) {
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

    public FiveViewAltDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private FiveViewAltDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the three-argument constructor with a local field count of 0, the binding
        // component passed last as an Object.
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
