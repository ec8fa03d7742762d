/*
 * Holds two TextView fields set once from the constructor in parameter order, stored as passed
 * including null, and registers no observed fields with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TwoTextBindingBase extends ViewDataBinding {
    public final TextView firstText;

    public final TextView secondText;

    public TwoTextBindingBase(DataBindingComponent component, View root, TextView firstText, TextView secondText) {
        super(component, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
