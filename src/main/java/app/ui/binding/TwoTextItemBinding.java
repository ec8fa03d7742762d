/*
 * Abstract binding with two final TextView fields set from a subclass, passing 0 observed fields
 * to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TwoTextItemBinding extends ViewDataBinding {
    public final TextView textOne;
    public final TextView textTwo;

    public TwoTextItemBinding(DataBindingComponent dataBindingComponent, View root,
                              TextView textOne, TextView textTwo) {
        super(dataBindingComponent, root, 0);
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
