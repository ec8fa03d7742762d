/*
 * Binds a card layout that has no variables and observes no data. The public constructor lets
 * mapBindings fill a 6-slot view array using viewIdLookup. The private constructor then hands four
 * of those views to CardTextBinding2 by position, clears slot 0's tag, tags the root and calls
 * invalidateAll. No view takes a bound value, so executeBindings only clears dirtyFlags and a
 * rebind just moves the binding from pending to settled.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


public final class CardSummaryBinding extends CardTextBinding2 {
    /**
     * Maps layout view ids to slots in the array mapBindings returns. Slot 0 is the root, so the
     * keys map to 1 through 5, and the array size of 6 must stay one more than the highest slot.
     */
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        CardSummaryBinding.viewIdLookup.put(2131428613, 1);
        CardSummaryBinding.viewIdLookup.put(2131428282, 2);
        CardSummaryBinding.viewIdLookup.put(2131427519, 3);
        CardSummaryBinding.viewIdLookup.put(2131427503, 4);
        CardSummaryBinding.viewIdLookup.put(2131427570, 5);
    }

    public CardSummaryBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final TextView subtitleText, final CardView cardView, final TextView countText) {
        super(bindingComponent, view, titleText, subtitleText, cardView, countText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public CardSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdLookup));
    }

    private CardSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position: slot 4 title, slot 3 subtitle, slot 5 card and slot 2
        // count; slot 1 is mapped but not passed on.
        this(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (CardView) bindings[5], (TextView) bindings[2]);
        // -1 sets every bit, so the binding reads as pending; invalidateAll on the next line
        // overwrites it with 1.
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
