/*
 * Holds two TextView references of an inflated layout, stored once each by the constructor;
 * TwoTextThirdDataBinding supplies firstText from slot 3 and secondText from slot 2 of its mapped
 * views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class AbstractTwoTextAltBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public AbstractTwoTextAltBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
