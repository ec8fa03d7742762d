package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a row of four text views. It passes 0 observed fields, and the views are set once and
 * never reassigned.
 */
public abstract class FourTextItemBinding extends ViewBinding {
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    public FourTextItemBinding(BindingComponent dataBindingComponent, View root,
                               TextView textOne,
                               TextView textTwo,
                               TextView textThree,
                               TextView textFour) {
        super(root, 0, dataBindingComponent);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
