package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;

/**
 * Binds no data. Views are passed in directly, and dirtyFlags starts at 0, so hasPendingBindings
 * is false until invalidateAll runs.
 */
public final class RecyclerFrameBinding extends RecyclerItemBinding {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        sparseIntArray.put(2131427754, 1);
        sparseIntArray.put(2131428812, 2);
        sparseIntArray.put(2131428809, 3);
        sparseIntArray.put(2131428461, 4);
    }

    public long dirtyFlags;

    public RecyclerFrameBinding(BindingComponent dataBindingComponent, View root, View separator,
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
     * The flag is set before requestRebind, so the requested pass finds pending work and clears
     * it.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * No data is observed, so no change ever marks this binding dirty.
     */
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
