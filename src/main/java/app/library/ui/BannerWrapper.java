/*
 * Lets a plain LinearLayout act as a RecyclerView row, with no view references beyond the
 * container itself.
 */
package app.library.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerWrapper extends RecyclerView.ViewHolder {

    public BannerWrapper(LinearLayout container) {
        super(container);
    }
}
