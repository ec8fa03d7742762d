/*
 * Keeps two TextView fields of one layout, assigned once in the constructor; TwoTextDataBinding
 * fills firstText from mapped slot 3 and secondText from slot 2, and no observable fields are
 * tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class AbstractTwoTextBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public AbstractTwoTextBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
