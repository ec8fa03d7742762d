/*
 * Binding with no variables and no view fields of its own, built on BaseItemBinding. The
 * two-argument constructor has mapBindings sort the views under root into 13 slots. The private
 * one passes a localFieldCount of 0 up, clears the tag on slot 0, stores the binding on root and
 * marks it dirty. executeBindings only clears that mark.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class PreviewItemBinding extends BaseItemBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Maps twelve view ids to slots 1 to 12; slot 0 is kept for the ConstraintLayout read in
        // the constructor.
        viewIds.put(2131428773, 1);
        viewIds.put(2131428307, 2);
        viewIds.put(2131428785, 3);
        viewIds.put(2131428504, 4);
        viewIds.put(2131427724, 5);
        viewIds.put(2131428682, 6);
        viewIds.put(2131427575, 7);
        viewIds.put(2131428666, 8);
        viewIds.put(2131427625, 9);
        viewIds.put(2131428667, 10);
        viewIds.put(2131427580, 11);
        viewIds.put(2131428654, 12);
    }

    public PreviewItemBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }

    /**
     * No view is written here; the pass exists only to reset the flag that invalidateAll set.
     */
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PreviewItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private PreviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is localFieldCount, which matches onFieldChange returning false for every field.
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
