package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.media4.BindingComponent;

/**
 * A CardTextBinding2 with nothing bound. The binding pass only resets dirtyFlags, and field
 * changes are never reported.
 */
public final class CardSummaryBinding extends CardTextBinding2 {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        // Maps layout view ids to binding slots 1 to 5.
        viewIdLookup = new SparseIntArray();
        CardSummaryBinding.viewIdLookup.put(2131428613, 1);
        CardSummaryBinding.viewIdLookup.put(2131428282, 2);
        CardSummaryBinding.viewIdLookup.put(2131427519, 3);
        CardSummaryBinding.viewIdLookup.put(2131427503, 4);
        CardSummaryBinding.viewIdLookup.put(2131427570, 5);
    }

    /**
     * dirtyFlags starts at 0 here, so hasPendingBindings stays false until requestRebind.
     */
    public CardSummaryBinding(final BindingComponent bindingComponent, final View view, final TextView titleText, final TextView subtitleText, final CardView cardView, final TextView countText) {
        super(bindingComponent, view, titleText, subtitleText, cardView, countText);
    }

    @Override
    public final void clearDirtyFlags() {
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
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
