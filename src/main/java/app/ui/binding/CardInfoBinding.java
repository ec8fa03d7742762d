/*
 * Holds a card view and two text views as final fields, set once by the constructor from its
 * arguments, with no observed fields since the count passed up is 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardInfoBinding extends ViewDataBinding {
    public CardInfoBinding(DataBindingComponent component, View view, CardView cardView, TextView textView, TextView textView2) {
        super(component, view, 0);
        
        card = cardView;
        primaryText = textView;
        secondaryText = textView2;
    }

    public final CardView card;
    public final TextView primaryText;
    public final TextView secondaryText;
}
