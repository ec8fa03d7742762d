package app.ui.binding;

import android.view.View;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Wraps a single child view, and no fields are observed.
 */
public abstract class BaseSingleViewBinding extends ViewBinding {

    public final View singleView;

    public BaseSingleViewBinding(final BindingComponent bindingComponent, final View root, final View singleView) {
        super(root, 0, bindingComponent);
        this.singleView = singleView;
    }
}
