package app.ui.binding;

import android.view.View;

import app.media4.q_2;

/**
 * Adds no fields. The root, count and component go straight to the superclass.
 */
public abstract class EmptyItemBinding extends q_2 {

    public EmptyItemBinding(final View container, final int count, final Object component) {
        super(container, count, component);
    }

}
