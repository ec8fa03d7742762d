/*
 * Abstract binding for a list screen that holds a nested header binding, a LinearLayoutCompat, a
 * SwipeRefreshLayout and two RecyclerViews. A subclass supplies all of them, and they are stored
 * as given after the root goes to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public abstract class RefreshableListBinding extends ViewDataBinding {

    /**
     * This is a binding for an included layout, not a view; RefreshableListMainBinding passes null
     * here when slot 2 is empty.
     */
    public final ListHeaderBarBinding header;

    public final LinearLayoutCompat rootLayout;

    public final RecyclerView rvRecently;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView videoRV;

    public RefreshableListBinding(final DataBindingComponent mBindingComponent, final View view,
            final ListHeaderBarBinding header, final LinearLayoutCompat rootLayout,
            final RecyclerView rvRecently, final SwipeRefreshLayout refreshLayout,
            final RecyclerView videoRV) {
        super(mBindingComponent, view, 0);
        this.header = header;
        this.rootLayout = rootLayout;
        this.rvRecently = rvRecently;
        this.refreshLayout = refreshLayout;
        this.videoRV = videoRV;
    }

}
