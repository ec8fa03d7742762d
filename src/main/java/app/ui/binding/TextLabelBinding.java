/*
 * Abstract holder for a layout with a single TextView, stored as labelView from the listItemView
 * argument; it observes no fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TextLabelBinding extends ViewDataBinding {
    public final TextView labelView;

    public TextLabelBinding(DataBindingComponent bindingComponent, View root, TextView listItemView) {
        super(bindingComponent, root, 0);
        this.labelView = listItemView;
    }
}
