package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.preview.view.EqualizerItemView;

/**
 * Holds the equalizer views: five bands, two lists, two seek bars and four labels. All are final
 * and set once.
 */
public abstract class AbstractEqualizerBinding extends ViewDataBinding {

    public final EqualizerItemView bandOne;

    public final EqualizerItemView bandTwo;

    public final EqualizerItemView bandThree;

    public final EqualizerItemView bandFour;

    public final EqualizerItemView bandFive;

    public final RecyclerView presetList;

    public final RecyclerView effectList;

    public final SeekBar volumeSeekBar;

    public final SeekBar bassSeekBar;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * Arguments are stored by position. Swapping two of the same type, such as the two SeekBars or
     * any two bands, compiles but binds the wrong view.
     */
    public AbstractEqualizerBinding(DataBindingComponent bindingComponent,
            View root,
            EqualizerItemView bandOne,
            EqualizerItemView bandTwo,
            EqualizerItemView bandThree,
            EqualizerItemView bandFour,
            EqualizerItemView bandFive,
            RecyclerView presetList,
            RecyclerView effectList,
            SeekBar volumeSeekBar,
            SeekBar bassSeekBar,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour) {
        super(bindingComponent, root, 0);
        this.bandOne = bandOne;
        this.bandTwo = bandTwo;
        this.bandThree = bandThree;
        this.bandFour = bandFour;
        this.bandFive = bandFive;
        this.presetList = presetList;
        this.effectList = effectList;
        this.volumeSeekBar = volumeSeekBar;
        this.bassSeekBar = bassSeekBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
