package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a row with two text views. It passes 0 observed fields.
 */
public abstract class TwoTextItemBinding extends ViewBinding {
    public final TextView textOne;
    public final TextView textTwo;

    public TwoTextItemBinding(BindingComponent dataBindingComponent, View root,
                              TextView textOne, TextView textTwo) {
        super(root, 0, dataBindingComponent);
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
