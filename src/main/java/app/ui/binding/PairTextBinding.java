/*
 * Concrete binding that maps a four-slot view array from its root and passes two TextViews to
 * TwoTextBindingBase. The constructor chain runs mapBindings, casts the slots, clears the tag of
 * slot 0, records the binding on the root and calls invalidateAll, leaving dirtyFlags at 1.
 * executeBindings only clears that flag, and setVariable and onFieldChange accept nothing, so
 * invalidateAll is the only way in this class to mark it dirty again.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class PairTextBinding extends TwoTextBindingBase {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131427840, 1);
        sparseIntArray.put(2131428739, 2);
        sparseIntArray.put(2131428749, 3);
    }

    public long dirtyFlags;

    public PairTextBinding(final DataBindingComponent mBindingComponent, final View view,
            final TextView text1, final TextView text2) {
        super(mBindingComponent, view, text1, text2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int count) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public PairTextBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 is the largest viewIds slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private PairTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes text1 and slot 3 text2; slot 1 is found but not kept. A non-TextView in
        // either slot throws ClassCastException.
        this(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3]);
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
