/*
 * Abstract holder for a layout with one TextView, stored as labelView from the txtCreateTime
 * argument; the local field count 0 means nothing is observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class LabelBinding extends ViewDataBinding {
    public final TextView labelView;

    public LabelBinding(DataBindingComponent bindingComponent, View root, TextView txtCreateTime) {
        super(bindingComponent, root, 0);
        this.labelView = txtCreateTime;
    }
}
