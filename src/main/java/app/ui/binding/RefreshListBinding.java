/*
 * Abstract holder for a RecyclerView and a SwipeRefreshLayout on one root, each stored once in a
 * final field by the constructor. It observes nothing and leaves dirty tracking to subclasses.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    
    public RefreshListBinding(DataBindingComponent bindingComponent, View rootView, 
            RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, rootView, 0);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
