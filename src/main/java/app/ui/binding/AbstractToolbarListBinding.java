package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Holds the list and toolbar as final fields. ToolbarListDataBinding passes a null
 * bindingComponent.
 */
public abstract class AbstractToolbarListBinding extends q_2 {

    public final RecyclerView listView;

    public final Toolbar toolbar;

    public AbstractToolbarListBinding(e_2 bindingComponent, View root, RecyclerView listView, Toolbar toolbar) {
        super(root, 0, bindingComponent);
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
