package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.home.PlayAllLayout;

/**
 * Holds the play-all layout, toolbar and list as final fields; each is stored as passed, so any
 * may be null.
 */
public abstract class PlayAllListBinding extends c0.q_2 {
    public PlayAllListBinding(c0.e_2 component, View view, PlayAllLayout playAllLayout, Toolbar toolbar, RecyclerView recyclerView) {
        super(view, 0, component);
        
        playAll = playAllLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public final PlayAllLayout playAll;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
}
