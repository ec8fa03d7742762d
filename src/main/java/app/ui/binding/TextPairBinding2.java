/*
 * Builds a two-label binding from an inflated root. mapBindings fills a six-slot array from
 * viewIds, and the private constructor passes two TextView slots to the TwoLabelBinding
 * constructor and clears slot 0's tag. The dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which writes to no view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TextPairBinding2 extends TwoLabelBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        // Five entries map view ids to slots 1 to 5. The constructor reads only slots 3 and 4 from
        // them.
        viewIds = new SparseIntArray();
        viewIds.put(2131428613, 1);
        viewIds.put(2131428728, 2);
        viewIds.put(2131427548, 3);
        viewIds.put(2131427503, 4);
        viewIds.put(2131428526, 5);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TextPairBinding2(DataBindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, titleText, subtitleText);
    }

    public TextPairBinding2(DataBindingComponent bindingComponent, View root) {
        // The array length 6 is one more than the largest slot value in viewIds, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private TextPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes titleText and slot 3 becomes subtitleText. Slots 1, 2 and 5 are mapped
        // but not stored.
        this(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3]);
        // All bits are set first, then invalidateAll overwrites this with 0x1 and schedules the
        // first rebind.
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
