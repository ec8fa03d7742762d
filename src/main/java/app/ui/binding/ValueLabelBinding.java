/*
 * Abstract holder for a layout with one TextView, stored as labelView from the imageView argument;
 * no fields are observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class ValueLabelBinding extends ViewDataBinding {
    public final TextView labelView;

    public ValueLabelBinding(DataBindingComponent bindingComponent, View root, TextView imageView) {
        super(bindingComponent, root, 0);
        this.labelView = imageView;
    }
}
