/*
 * Binds a layout whose views are mapped but not kept. The two-argument constructor runs
 * mapBindings over three slots, then delegates to the view-less base constructor. It clears the
 * tag on slot 0's view, records the binding on the root and invalidates, so the binding state is
 * only the dirty flag.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class SimpleItemBinding extends BaseSimpleBinding {

    /**
     * Two ids for slots 1 and 2; slot 0 is filled from a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427861, 1);
        sViewsWithIds.put(2131428739, 2);
    }

    public long mDirtyFlags;

    /**
     * The binding component is typed as Object and passed through unchanged to ViewDataBinding.
     */
    public SimpleItemBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public SimpleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SimpleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; of the mapped array, only slot 0 is read afterwards.
        this(root, 0, bindingComponent);
        this.mDirtyFlags = -1L;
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
