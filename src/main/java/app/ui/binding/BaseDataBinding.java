package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts keep no views as fields: only the root and the observed field
 * count are handed on.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
