package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a layout exposing a content view and a label. It declares zero observable fields to the
 * base.
 */
public abstract class ItemLabelBinding extends ViewBinding {
    public final View contentView;
    public final TextView labelView;

    public ItemLabelBinding(BindingComponent bindingComponent, View root, View contentView, TextView labelView) {
        super(root, 0, bindingComponent);
        this.contentView = contentView;
        this.labelView = labelView;
    }
}
