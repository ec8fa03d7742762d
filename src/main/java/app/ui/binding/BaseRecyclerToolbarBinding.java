/*
 * Holds a RecyclerView and an AppCompat toolbar, both stored once by the constructor, with a local
 * field count of 0 so nothing is observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


public abstract class BaseRecyclerToolbarBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public BaseRecyclerToolbarBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
