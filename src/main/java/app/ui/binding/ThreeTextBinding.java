package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Three fields of one type, so only constructor argument order decides which text lands where.
 */
public abstract class ThreeTextBinding extends c0.q_2 {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    
    public ThreeTextBinding(c0.e_2 bindingComponent, View rootView, 
            TextView titleText, TextView subtitleText, TextView detailText) {
        super(rootView, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
