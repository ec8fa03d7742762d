package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base exposing a single TextView. It declares zero observable fields.
 */
public abstract class LabelBinding extends ViewBinding {
    public final TextView labelView;

    public LabelBinding(BindingComponent bindingComponent, View root, TextView txtCreateTime) {
        super(root, 0, bindingComponent);
        this.labelView = txtCreateTime;
    }
}
