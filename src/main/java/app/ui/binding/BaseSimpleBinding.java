/*
 * Keeps no views; its constructor forwards the root, a caller-chosen local field count and an
 * untyped binding component to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;


public abstract class BaseSimpleBinding extends ViewDataBinding {

    public BaseSimpleBinding(final View root, final int localFieldCount,
            final Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
