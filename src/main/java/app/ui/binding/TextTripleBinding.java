package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Base holding three AppCompatTextViews. The root goes to the superclass with 0 and the component.
 */
public abstract class TextTripleBinding extends q_2 {

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    public final AppCompatTextView text3;

    public TextTripleBinding(final e_2 mBindingComponent, final View view,
            final AppCompatTextView text1, final AppCompatTextView text2,
            final AppCompatTextView text3) {
        super(view, 0, mBindingComponent);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

}
