/*
 * Holds a single TextView set once by the constructor; with a local field count of 0 nothing is
 * observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class BaseTextBinding extends ViewDataBinding {

    public final TextView textView;

    public BaseTextBinding(final DataBindingComponent bindingComponent, final View root, final TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
