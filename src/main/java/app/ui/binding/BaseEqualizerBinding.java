package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Equalizer panel views: the equalizer, a divider and their container. It observes no fields.
 */
public abstract class BaseEqualizerBinding extends ViewBinding {

    public final EqualizerLayout equalizerView;

    public final View divider;

    public final ConstraintLayout equalizerContainer;

    public BaseEqualizerBinding(final BindingComponent bindingComponent, final View root, final EqualizerLayout equalizerView, final View divider, final ConstraintLayout equalizerContainer) {
        super(root, 0, bindingComponent);
        this.equalizerView = equalizerView;
        this.divider = divider;
        this.equalizerContainer = equalizerContainer;
    }
}
