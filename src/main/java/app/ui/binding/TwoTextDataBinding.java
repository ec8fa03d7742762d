/*
 * Fills AbstractTwoTextBinding from an inflated layout: mapBindings builds a four-slot array from
 * three registered ids, the private constructor passes slot 3 as firstText and slot 2 as
 * secondText, clears the tag on slot 0 and finishes with setRootTag and invalidateAll. With no
 * variables bound, executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TwoTextDataBinding extends AbstractTwoTextBinding {

    /**
     * Values 1 to 3 plus slot 0 require the array length 4 passed below; slot 1 is mapped but not
     * read.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428609, 1);
        viewsWithIds.put(2131428667, 2);
        viewsWithIds.put(2131428654, 3);
    }

    public TwoTextDataBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstText, secondText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TwoTextDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private TwoTextDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note the reversed order: firstText comes from slot 3 and secondText from slot 2; a
        // non-TextView at either slot throws ClassCastException.
        this(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2]);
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
