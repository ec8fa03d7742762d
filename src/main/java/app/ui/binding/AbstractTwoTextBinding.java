package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Holds two text views as final fields. AbstractTwoTextAltBinding has the same shape but is a
 * separate type.
 */
public abstract class AbstractTwoTextBinding extends q_2 {

    public final TextView firstText;

    public final TextView secondText;

    public AbstractTwoTextBinding(e_2 bindingComponent, View root, TextView firstText, TextView secondText) {
        super(root, 0, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
