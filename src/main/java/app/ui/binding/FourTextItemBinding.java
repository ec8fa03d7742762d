/*
 * Abstract binding with four final TextView fields set from its subclass's constructor arguments.
 * The 0 given to ViewDataBinding means it observes no fields, so any rebinding comes from the
 * subclass's own dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class FourTextItemBinding extends ViewDataBinding {
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    public FourTextItemBinding(DataBindingComponent dataBindingComponent, View root,
                               TextView textOne,
                               TextView textTwo,
                               TextView textThree,
                               TextView textFour) {
        super(dataBindingComponent, root, 0);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
