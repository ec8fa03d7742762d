/*
 * Wraps a PlaceholderBinding as a RecyclerView row: the binding's root becomes the item view, and
 * the binding stays reachable for filling in data.
 */
package app.library.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PlaceholderBinding;

public final class PanelItemHolder extends RecyclerView.ViewHolder {

    public final PlaceholderBinding binding;

    public PanelItemHolder(PlaceholderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
