/*
 * Binds a ConstraintLayout-rooted layout to the four view fields of RecyclerItemBinding; it has no
 * variables. mapBindings fills five slots, and the private constructor passes slot 1 as separator,
 * 0 as container, 4 as recycler and 3 as titleText. It then clears slot 0's tag, records the
 * binding on the root and marks itself dirty.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerFrameBinding extends RecyclerItemBinding {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Keys are view ids and values slots 1 to 4; slot 0 becomes container.
        sparseIntArray.put(2131427754, 1);
        sparseIntArray.put(2131428812, 2);
        sparseIntArray.put(2131428809, 3);
        sparseIntArray.put(2131428461, 4);
    }

    public long dirtyFlags;

    public RecyclerFrameBinding(DataBindingComponent dataBindingComponent, View root, View separator,
                                ConstraintLayout container, RecyclerView recycler, TextView titleText) {
        super(dataBindingComponent, root, separator, container, recycler, titleText);
    }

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

    /**
     * Writes 1, so hasPendingBindings turns true until executeBindings resets it.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecyclerFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private RecyclerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is filled by mapBindings but not passed on; every other slot is cast to its
        // field's type.
        this(bindingComponent, root, (View) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
