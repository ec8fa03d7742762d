/*
 * RecyclerView view holder built from an AbstractImageTextBinding: the binding's root view goes to
 * the superclass, and the binding stays in a public field.
 */
package app.audio.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AbstractImageTextBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final AbstractImageTextBinding binding;

    public BindingViewHolder(AbstractImageTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
