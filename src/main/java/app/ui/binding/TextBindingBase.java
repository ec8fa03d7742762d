package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base holding one title view, which the subclass supplies already resolved.
 */
public abstract class TextBindingBase extends ViewBinding {
    public final TextView titleText;

    public TextBindingBase(BindingComponent component, View root, TextView titleText) {
        super(root, 0, component);
        this.titleText = titleText;
    }
}
