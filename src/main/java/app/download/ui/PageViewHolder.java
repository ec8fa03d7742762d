package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.y0_2;

/**
 * Adds no behavior; it only hands the item view to its superclass.
 */
public final class PageViewHolder extends y0_2 {
    public PageViewHolder(View view) {
        super(view);
    }
}
