package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base exposing one TextView. It declares zero observable fields.
 */
public abstract class TextLabelBinding extends ViewBinding {
    public final TextView labelView;

    public TextLabelBinding(BindingComponent bindingComponent, View root, TextView listItemView) {
        super(root, 0, bindingComponent);
        this.labelView = listItemView;
    }
}
