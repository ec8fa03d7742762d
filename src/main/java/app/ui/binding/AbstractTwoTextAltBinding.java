package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Same two-TextView shape as AbstractTwoTextBinding. TwoTextThirdDataBinding extends this type.
 */
public abstract class AbstractTwoTextAltBinding extends q_2 {

    public final TextView firstText;

    public final TextView secondText;

    public AbstractTwoTextAltBinding(e_2 bindingComponent, View root, TextView firstText, TextView secondText) {
        super(root, 0, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
