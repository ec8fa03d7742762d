/*
 * Fills AbstractTwoTextAltBinding from an inflated layout: mapBindings builds a four-slot array
 * from three registered ids, the private constructor passes slot 3 as firstText and slot 2 as
 * secondText, clears the tag on the ConstraintLayout at slot 0 and ends with setRootTag and
 * invalidateAll. No variables are bound, so executeBindings just resets dirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TwoTextThirdDataBinding extends AbstractTwoTextAltBinding {

    /**
     * Three ids take slots 1 to 3, so mapBindings is asked for 4 slots; slot 1 is not read by the
     * constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428812, 1);
        viewsWithIds.put(2131428667, 2);
        viewsWithIds.put(2131428654, 3);
    }

    public TwoTextThirdDataBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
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

    public TwoTextThirdDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private TwoTextThirdDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstText is read from slot 3 and secondText from slot 2, the reverse of their field
        // order; a view of another class at either slot throws ClassCastException.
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
