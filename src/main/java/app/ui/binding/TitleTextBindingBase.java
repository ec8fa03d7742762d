package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import databinding.LayoutBinding;

/**
 * Holds one text view, with no null check.
 */
public abstract class TitleTextBindingBase extends LayoutBinding {
 
    public final TextView textView;

    public TitleTextBindingBase(BindingComponent bindingComponent, View root, TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }

}
