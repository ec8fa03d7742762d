/*
 * Binds a row layout with no variables or observed data, and it keeps none of its mapped views.
 * The public constructor has mapBindings fill a 5-slot array from viewIdLookup. The private
 * constructor forwards only the root, 0 and the component to BaseDataBinding, then uses slot 0 to
 * clear the root layout's tag. After that the binding just records, through dirtyFlags, whether a
 * rebind is pending.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class FlatRowBinding extends BaseDataBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        // Slots 1 through 4 are mapped so mapBindings can find the views, but no field here keeps
        // them.
        FlatRowBinding.viewIdLookup.put(2131428282, 1);
        FlatRowBinding.viewIdLookup.put(2131427548, 2);
        FlatRowBinding.viewIdLookup.put(2131427503, 3);
        FlatRowBinding.viewIdLookup.put(2131428526, 4);
    }

    /**
     * Forwards the root, a local field count and the component unchanged to BaseDataBinding.
     */
    public FlatRowBinding(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public FlatRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdLookup));
    }

    private FlatRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since no observable data is tracked.
        this(root, 0, bindingComponent);
        // -1 marks every bit dirty; invalidateAll, two lines on, replaces it with 1 and schedules
        // the first executeBindings.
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
