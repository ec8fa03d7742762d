package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;
import app.support.ServiceHolder;

/**
 * Base with a container, a list, and a stub holder for the empty state.
 */
public abstract class RecyclerBindingBase extends ViewBinding {
    public final ConstraintLayout containerLayout;

    /**
     * Its binding can be null, so TabBinding checks it before use.
     */
    public final ServiceHolder emptyState;

    public final RecyclerView listView;

    public RecyclerBindingBase(BindingComponent component, View root, ConstraintLayout containerLayout,
            ServiceHolder emptyState, RecyclerView listView) {
        super(root, 0, component);
        this.containerLayout = containerLayout;
        this.emptyState = emptyState;
        this.listView = listView;
    }
}
