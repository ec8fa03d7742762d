/*
 * Abstract binding without view fields; it reorders its three arguments into the ViewDataBinding
 * constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;


public abstract class EmptyItemBinding extends ViewDataBinding {

    public EmptyItemBinding(final View container, final int count, final Object component) {
        super(component, container, count);
    }

}
