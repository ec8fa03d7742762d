package app.library.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a media list's ad slot row (view type 2 of AudioAdapter and VideoListAdapter): a
 * plain container view, hidden until the slot's ad is loaded into it.
 */
public final class LayoutHolder extends RecyclerView.ViewHolder {

    public LayoutHolder(View itemView) {
        super(itemView);
    }
}
