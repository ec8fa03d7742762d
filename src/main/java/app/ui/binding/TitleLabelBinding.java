package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base with one TextView. LoginLayoutBinding nests it and observes it as local field 0.
 */
public abstract class TitleLabelBinding extends ViewBinding {
    public final TextView labelView;

    public TitleLabelBinding(BindingComponent bindingComponent, View root, TextView labelView) {
        super(root, 0, bindingComponent);
        this.labelView = labelView;
    }
}
