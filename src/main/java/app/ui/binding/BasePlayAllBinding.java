package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synerix.android.vidma.player.home.PlayAllLayout;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Play-all header, swipe-to-refresh container and list. The local field count is 0.
 */
public abstract class BasePlayAllBinding extends ViewBinding {

    public final PlayAllLayout playAllLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public BasePlayAllBinding(final BindingComponent bindingComponent, final View root, final PlayAllLayout playAllLayout, final SwipeRefreshLayout swipeRefresh, final RecyclerView recyclerView) {
        super(root, 0, bindingComponent);
        this.playAllLayout = playAllLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
}
