/*
 * Keeps the equalizer view, a divider and their ConstraintLayout container as final fields, each
 * set once by the constructor for subclasses and callers to read.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;


public abstract class BaseEqualizerBinding extends ViewDataBinding {

    public final EqualizerLayout equalizerView;

    public final View divider;

    public final ConstraintLayout equalizerContainer;

    public BaseEqualizerBinding(final DataBindingComponent bindingComponent, final View root, final EqualizerLayout equalizerView, final View divider, final ConstraintLayout equalizerContainer) {
        // Local field count 0: no observable objects are tracked for this layout.
        super(bindingComponent, root, 0);
        this.equalizerView = equalizerView;
        this.divider = divider;
        this.equalizerContainer = equalizerContainer;
    }
}
