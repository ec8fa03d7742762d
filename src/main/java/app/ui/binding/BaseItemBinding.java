/*
 * Reorders its arguments into ViewDataBinding's component, root and field-count constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class BaseItemBinding extends ViewDataBinding {
    public BaseItemBinding(View view, int i, Object obj) {
        super(obj, view, i);
    }
}
