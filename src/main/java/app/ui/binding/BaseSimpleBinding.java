package app.ui.binding;

import android.view.View;

import app.media4.ViewBinding;

public abstract class BaseSimpleBinding extends ViewBinding {

    /**
     * Unlike the other bases, the caller chooses the local field count and the component.
     */
    public BaseSimpleBinding(final View root, final int localFieldCount,
            final Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
