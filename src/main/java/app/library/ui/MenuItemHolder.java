/*
 * Ties a RecyclerView row to its three-text binding: the binding's root becomes the row view, and
 * the binding is kept so the adapter can fill its views.
 */
package app.library.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThreeTextBindingBase;

public final class MenuItemHolder extends RecyclerView.ViewHolder {

    public final ThreeTextBindingBase binding;

    public MenuItemHolder(ThreeTextBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
