package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base exposing one TextView. It declares zero observable fields.
 */
public abstract class ValueLabelBinding extends ViewBinding {
    public final TextView labelView;

    public ValueLabelBinding(BindingComponent bindingComponent, View root, TextView imageView) {
        super(root, 0, bindingComponent);
        this.labelView = imageView;
    }
}
