package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionHandler;

/**
 * Holds an ActionHandler, a toolbar and a list as final fields, each fixed once the constructor
 * sets it.
 */
public abstract class ListToolbarBinding extends c0.q_2 {
    public ListToolbarBinding(c0.e_2 component, View view, ActionHandler actionHandler, Toolbar toolbar, RecyclerView recyclerView) {
        super(view, 0, component);
        
        inputView = actionHandler;
        this.toolbar = toolbar;
        list = recyclerView;
    }

    public final ActionHandler inputView;
    public final Toolbar toolbar;
    public final RecyclerView list;
}
