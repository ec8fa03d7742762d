package app.player.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RoundImageTextBindingBase;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageTextBindingBase binding;

    /**
     * Passes binding.e up as the holder's item view and keeps the binding for later use.
     */
    public ViewHolder(RoundImageTextBindingBase roundImageViewTextBinding) {
        super(roundImageViewTextBinding.e);
        this.binding = roundImageViewTextBinding;
    }
}
