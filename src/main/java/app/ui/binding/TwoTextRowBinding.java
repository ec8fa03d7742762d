/*
 * Binds a ConstraintLayout-rooted layout to the two TextViews of TwoTextItemBinding; it has no
 * variables. mapBindings sorts the views under the root into four slots. The constructor passes
 * slot 3 as textOne and slot 2 as textTwo, clears slot 0's tag, stores the binding on the root and
 * marks itself dirty.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class TwoTextRowBinding extends TwoTextItemBinding {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Keys are view ids and values slots 1 to 3; slot 0 is the ConstraintLayout.
        sparseIntArray.put(2131428812, 1);
        sparseIntArray.put(2131428750, 2);
        sparseIntArray.put(2131428654, 3);
    }

    /**
     * The initializer runs after super(...) returns, so invalidateAll's 1 is the value left at the
     * end of construction.
     */
    public long dirtyFlags = -1L;

    public TwoTextRowBinding(View view) {
        this(view, mapBindings(null, view, 4, null, viewIds));
    }

    private TwoTextRowBinding(View view, Object[] objArr) {
        // Reversed order: slot 3 is textOne and slot 2 textTwo.
        super(null, view, (TextView) objArr[3], (TextView) objArr[2]);

        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
