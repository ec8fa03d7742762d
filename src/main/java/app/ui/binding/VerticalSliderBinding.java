package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.synerix.android.vidma.player.preview.view.VerticalSeekBar;

/**
 * Holds the slider and its value text as final fields, stored as passed.
 */
public abstract class VerticalSliderBinding extends c0.q_2 {
    public VerticalSliderBinding(c0.e_2 component, View view, VerticalSeekBar verticalSeekBar, TextView textView) {
        super(view, 0, component);
        
        slider = verticalSeekBar;
        valueText = textView;
    }

    public final VerticalSeekBar slider;
    public final TextView valueText;
}
