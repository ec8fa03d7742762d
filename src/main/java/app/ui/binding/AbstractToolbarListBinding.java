/*
 * Exposes a RecyclerView and a Toolbar from one inflated layout as public final fields set by the
 * constructor; the list comes first in the parameter list, and ToolbarListDataBinding fills it
 * from slot 2 and the toolbar from slot 1.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


public abstract class AbstractToolbarListBinding extends ViewDataBinding {

    public final RecyclerView listView;

    public final Toolbar toolbar;

    public AbstractToolbarListBinding(DataBindingComponent bindingComponent, View root, RecyclerView listView, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
