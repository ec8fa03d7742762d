package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Same shape as TwoTextBinding, but with plain TextView fields. Both are set once in the
 * constructor.
 */
public abstract class TwoLabelBinding extends c0.q_2 {
    public final TextView titleText;
    public final TextView subtitleText;
    
    public TwoLabelBinding(c0.e_2 bindingComponent, View rootView, 
            TextView titleText, TextView subtitleText) {
        super(rootView, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
