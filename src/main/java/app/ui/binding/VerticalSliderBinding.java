/*
 * Gives subclasses a vertical seek bar and a text view from the constructor; ViewDataBinding
 * receives the component, root and 0 observed fields, so nothing on these views is tracked for
 * changes.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import com.synerix.android.vidma.player.preview.view.VerticalSeekBar;

/**
 * Holds the seekbarHz and its value text as final fields, stored as passed.
 */
public abstract class VerticalSliderBinding extends ViewDataBinding {
    public VerticalSliderBinding(DataBindingComponent component, View view, VerticalSeekBar verticalSeekBar, TextView textView) {
        super(component, view, 0);
        
        seekbarHz = verticalSeekBar;
        valueText = textView;
    }

    public final VerticalSeekBar seekbarHz;
    public final TextView valueText;
}
