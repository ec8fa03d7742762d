/*
 * Abstract data-binding holder that keeps references to six views of one layout: two
 * ConstraintLayouts, an ImageView, a SeekBar and two TextViews. A subclass supplies the views it
 * has already found, plus the root. The constructor hands the root and component to
 * ViewDataBinding and stores each view in its matching final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ControlPanelBinding extends ViewDataBinding {

    public final ConstraintLayout indexLayout;

    public final ImageView actionIcon;

    public final SeekBar progressSlider;

    public final ConstraintLayout seekbarLayout;

    public final TextView elapsedText;

    public final TextView tvToast;

    public ControlPanelBinding(final DataBindingComponent mBindingComponent, final View view,
            final ConstraintLayout indexLayout, final ImageView actionIcon, final SeekBar progressSlider,
            final ConstraintLayout seekbarLayout, final TextView elapsedText,
            final TextView tvToast) {
        // The 0 tells the base class that this binding observes no fields.
        super(mBindingComponent, view, 0);
        this.indexLayout = indexLayout;
        this.actionIcon = actionIcon;
        this.progressSlider = progressSlider;
        this.seekbarLayout = seekbarLayout;
        this.elapsedText = elapsedText;
        this.tvToast = tvToast;
    }

}
