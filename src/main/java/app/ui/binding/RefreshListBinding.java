package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The RecyclerView comes before the SwipeRefreshLayout in the arguments, the reverse of
 * PlayAllBinding's order.
 */
public abstract class RefreshListBinding extends c0.q_2 {
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    
    public RefreshListBinding(c0.e_2 bindingComponent, View rootView, 
            RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        super(rootView, 0, bindingComponent);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
