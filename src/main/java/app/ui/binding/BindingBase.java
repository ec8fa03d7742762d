package app.ui.binding;

import android.view.View;

import app.media4.ViewBinding;

/**
 * Forwards its arguments unchanged to ViewBinding. The component is typed only as Object.
 */
public abstract class BindingBase extends ViewBinding {
    public BindingBase(View root, int version, Object component) {
        super(root, version, component);
    }
}
