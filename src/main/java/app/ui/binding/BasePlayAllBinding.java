/*
 * Holds a play-all header view, a swipe-to-refresh container and the RecyclerView of videos, each
 * stored once by the constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synerix.android.vidma.player.home.PlayAllLayout;


public abstract class BasePlayAllBinding extends ViewDataBinding {

    public final PlayAllLayout playAllLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView videoRV;

    public BasePlayAllBinding(final DataBindingComponent bindingComponent, final View root, final PlayAllLayout playAllLayout, final SwipeRefreshLayout swipeRefresh, final RecyclerView videoRV) {
        // Local field count 0, so the base class registers no observers for this layout.
        super(bindingComponent, root, 0);
        this.playAllLayout = playAllLayout;
        this.swipeRefresh = swipeRefresh;
        this.videoRV = videoRV;
    }
}
