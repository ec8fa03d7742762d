/*
 * Abstract holder for a layout that exposes a plain content View and a TextView label; it observes
 * nothing, since the local field count it passes up is 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class ItemLabelBinding extends ViewDataBinding {
    public final View contentView;
    public final TextView labelView;

    public ItemLabelBinding(DataBindingComponent bindingComponent, View root, View contentView, TextView labelView) {
        super(bindingComponent, root, 0);
        this.contentView = contentView;
        this.labelView = labelView;
    }
}
