package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Base holding two TextViews. The root goes to the superclass with 0 and the component.
 */
public abstract class TextPairBinding4 extends q_2 {

    public final TextView text1;

    public final TextView text2;

    public TextPairBinding4(final e_2 mBindingComponent, final View view,
            final TextView text1, final TextView text2) {
        super(view, 0, mBindingComponent);
        this.text1 = text1;
        this.text2 = text2;
    }

}
