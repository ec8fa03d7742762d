package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;


/**
 * Forwards its arguments unchanged to ViewDataBinding. The component is typed only as Object.
 */
public abstract class BindingBase extends ViewDataBinding {
    public BindingBase(View root, int version, Object component) {
        super(component, root, version);
    }
}
