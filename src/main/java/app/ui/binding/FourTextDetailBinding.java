package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

/**
 * Binds no data. Views are passed in directly, and dirtyFlags starts at 0, so nothing is pending
 * until invalidateAll runs.
 */
public final class FourTextDetailBinding extends FourTextItemBinding {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        sparseIntArray.put(2131428613, 1);
        sparseIntArray.put(2131428282, 2);
        sparseIntArray.put(2131427548, 3);
        sparseIntArray.put(2131427503, 4);
        sparseIntArray.put(2131428526, 5);
    }

    public long dirtyFlags;

    public FourTextDetailBinding(BindingComponent dataBindingComponent, View view, TextView textOne,
                                 TextView textTwo, TextView textThree, TextView textFour) {
        super(dataBindingComponent, view, textOne, textTwo, textThree, textFour);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // The flag is set before requestRebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
