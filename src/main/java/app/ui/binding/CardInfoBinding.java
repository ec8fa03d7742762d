package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card and two text views as final fields, stored as passed with no null checks.
 */
public abstract class CardInfoBinding extends c0.q_2 {
    public CardInfoBinding(c0.e_2 component, View view, CardView cardView, TextView textView, TextView textView2) {
        super(view, 0, component);
        
        card = cardView;
        primaryText = textView;
        secondaryText = textView2;
    }

    public final CardView card;
    public final TextView primaryText;
    public final TextView secondaryText;
}
