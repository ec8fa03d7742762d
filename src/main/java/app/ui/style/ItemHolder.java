/*
 * Adapts an ItemBinding into a RecyclerView row, taking the item view from the binding's root
 * field and exposing the binding itself.
 */
package app.ui.style;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public ItemHolder(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
