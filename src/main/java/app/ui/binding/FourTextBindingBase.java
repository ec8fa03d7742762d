/*
 * Keeps four TextView references for subclasses and callers, stored as passed, including null, and
 * registers no observed fields with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class FourTextBindingBase extends ViewDataBinding {
    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public FourTextBindingBase(DataBindingComponent component, View root, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        // Zero observed fields means onFieldChange is not expected to handle any id.
        super(component, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
