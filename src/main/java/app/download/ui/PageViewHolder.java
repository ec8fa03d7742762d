/*
 * Minimal RecyclerView holder that only wraps the view given for a page.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(View view) {
        super(view);
    }
}
