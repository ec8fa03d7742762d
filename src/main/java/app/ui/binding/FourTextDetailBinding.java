/*
 * Binds a ConstraintLayout-rooted layout holding four TextViews and no variables. mapBindings
 * collects six slots. The private constructor hands four of them to FourTextItemBinding in reverse
 * order, then clears the tag on slot 0, stores the binding on the root and flags it dirty.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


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

    public FourTextDetailBinding(DataBindingComponent dataBindingComponent, View view, TextView textOne,
                                 TextView textTwo, TextView textThree, TextView textFour) {
        super(dataBindingComponent, view, textOne, textTwo, textThree, textFour);
    }

    /**
     * With no variables there is nothing to write to the views; clearing the flag is the whole
     * pass.
     */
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

    public FourTextDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FourTextDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run backward: slot 4 is textOne, 3 textTwo, 2 textThree and 1 textFour, so the
        // slot each id gets in viewIds decides which field holds which TextView.
        this(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // The -1 is replaced by 1 in invalidateAll below; either value makes hasPendingBindings
        // return true until executeBindings runs.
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
