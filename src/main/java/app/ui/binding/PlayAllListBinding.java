/*
 * Holds the play-all header, a toolbar and a recycler view as final fields, each fixed by the
 * constructor, which passes 0 observed fields to ViewDataBinding so none are tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.home.PlayAllLayout;

public abstract class PlayAllListBinding extends ViewDataBinding {
    public PlayAllListBinding(DataBindingComponent component, View view, PlayAllLayout playAllLayout, Toolbar toolbar, RecyclerView videoRV) {
        super(component, view, 0);
        
        playAll = playAllLayout;
        this.toolbar = toolbar;
        this.videoRV = videoRV;
    }

    public final PlayAllLayout playAll;
    public final Toolbar toolbar;
    public final RecyclerView videoRV;
}
