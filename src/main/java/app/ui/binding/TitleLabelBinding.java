/*
 * Abstract holder for a single-TextView layout, the type LoginLayoutBinding uses for its included
 * top bar; it stores the label and observes no fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TitleLabelBinding extends ViewDataBinding {
    public final TextView labelView;

    public TitleLabelBinding(DataBindingComponent bindingComponent, View root, TextView labelView) {
        super(bindingComponent, root, 0);
        this.labelView = labelView;
    }
}
