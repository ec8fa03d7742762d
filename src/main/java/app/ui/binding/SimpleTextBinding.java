/*
 * Binds a two-view layout with no variables or observed data. The public constructor has
 * mapBindings fill a 3-slot array from viewIdLookup. The private constructor passes slot 2 as the
 * content view and slot 1 as the text view to ViewTextPairBinding, then clears slot 0's tag, tags
 * the root and calls invalidateAll. The flag methods only record whether a rebind is pending,
 * since executeBindings changes no view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class SimpleTextBinding extends ViewTextPairBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        // Slot 0 is the root; these two ids take slots 1 and 2, matching the array size of 3.
        SimpleTextBinding.viewIdLookup.put(2131428739, 1);
        SimpleTextBinding.viewIdLookup.put(2131427601, 2);
    }

    public SimpleTextBinding(final DataBindingComponent bindingComponent, final View view, final View contentView, final TextView textView) {
        super(bindingComponent, view, contentView, textView);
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

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 covers the root plus slots 1 and 2 from viewIdLookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdLookup));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the content view and slot 1 as the text view, in the base
        // constructor's order.
        this(bindingComponent, root, (View) bindings[2], (TextView) bindings[1]);
        // -1 keeps every bit set so the binding counts as pending from construction.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules executeBindings, which clears them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
