package app.audio.ui;

import androidx.recyclerview.widget.y0_2;

import app.ui.binding.AbstractImageTextBinding;

public final class BindingViewHolder extends y0_2 {
    public final AbstractImageTextBinding binding;

    public BindingViewHolder(AbstractImageTextBinding binding) {
        // The superclass receives the root view; the binding stays available to callers.
        super(binding.root);
        this.binding = binding;
    }
}
