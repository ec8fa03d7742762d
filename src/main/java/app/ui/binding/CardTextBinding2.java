/*
 * Abstract holder that keeps the title, subtitle and count text views of an inflated card as
 * public final fields. It passes 0 local observable fields to ViewDataBinding, and the card view
 * argument is accepted but not stored.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


public abstract class CardTextBinding2 extends ViewDataBinding {
    public final TextView countText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Subclasses must pass views in exactly this parameter order, because the arguments are
     * matched by position.
     */
    public CardTextBinding2(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final TextView subtitleText, final CardView cardView, final TextView countText) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
