package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class CardTextBinding2 extends ViewBinding {
    public final TextView countText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * cardView is taken but not stored; only the three text views are kept. 0 means no observed
     * fields.
     */
    public CardTextBinding2(final BindingComponent bindingComponent, final View view, final TextView titleText, final TextView subtitleText, final CardView cardView, final TextView countText) {
        super(view, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
