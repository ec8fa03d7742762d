package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.handler.ActionHandler;

/**
 * Base for a layout with a swipe-to-refresh area and two RecyclerViews, one named for history and
 * one for videos.
 */
public abstract class RefreshableListBinding extends ViewDataBinding {

    public final ActionHandler includedLayout;

    public final LinearLayoutCompat rootLayout;

    public final RecyclerView historyListView;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView videoListView;

    public RefreshableListBinding(final DataBindingComponent mBindingComponent, final View view,
            final ActionHandler includedLayout, final LinearLayoutCompat rootLayout,
            final RecyclerView historyListView, final SwipeRefreshLayout refreshLayout,
            final RecyclerView videoListView) {
        // The root view goes to the superclass with 0 and the component. The other views are kept
        // as fields.
        super(mBindingComponent, view, 0);
        this.includedLayout = includedLayout;
        this.rootLayout = rootLayout;
        this.historyListView = historyListView;
        this.refreshLayout = refreshLayout;
        this.videoListView = videoListView;
    }

}
