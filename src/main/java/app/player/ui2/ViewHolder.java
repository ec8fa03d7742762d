package app.player.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RoundImageTextBindingBase;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageTextBindingBase binding;

    /**
     * Passes the binding root up as the holder's item view and keeps the binding for later use.
     */
    public ViewHolder(RoundImageTextBindingBase roundImageViewTextBinding) {
        super(roundImageViewTextBinding.getRoot());
        this.binding = roundImageViewTextBinding;
    }
}
