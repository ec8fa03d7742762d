package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class BaseTextBinding extends ViewBinding {

    public final TextView textView;

    /**
     * Wraps one text view, and no fields are observed.
     */
    public BaseTextBinding(final BindingComponent bindingComponent, final View root, final TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }
}
