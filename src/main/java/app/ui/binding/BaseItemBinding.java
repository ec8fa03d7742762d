package app.ui.binding;

import android.view.View;

/**
 * Forwards all three arguments to the superclass unchanged and adds no state of its own.
 */
public abstract class BaseItemBinding extends c0.q_2 {
    public BaseItemBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
