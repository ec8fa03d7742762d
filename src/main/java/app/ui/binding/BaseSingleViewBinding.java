/*
 * Holds one view, typed as plain View, stored once by the constructor with a local field count of
 * 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;


public abstract class BaseSingleViewBinding extends ViewDataBinding {

    public final View singleView;

    public BaseSingleViewBinding(final DataBindingComponent bindingComponent, final View root, final View singleView) {
        super(bindingComponent, root, 0);
        this.singleView = singleView;
    }
}
