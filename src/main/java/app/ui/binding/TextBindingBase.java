/*
 * Holds one TextView, stored as passed, for subclasses and callers, and registers no observed
 * fields with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TextBindingBase extends ViewDataBinding {
    public final TextView titleText;

    public TextBindingBase(DataBindingComponent component, View root, TextView titleText) {
        super(component, root, 0);
        this.titleText = titleText;
    }
}
