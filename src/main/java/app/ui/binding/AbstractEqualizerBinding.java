/*
 * Keeps final, public references to the views of one layout: five EqualizerItemView fields, two
 * RecyclerView lists, two SeekBar controls and four TextView labels, each set once by the
 * constructor. Passing 0 as the local field count to ViewDataBinding means no observable fields
 * are tracked, and the abstract binding methods are left to a subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.preview.view.EqualizerItemView;

public abstract class AbstractEqualizerBinding extends ViewDataBinding {

    /**
     * The five EqualizerItemView fields are filled in parameter order, so callers must pass the
     * views in the same order as these declarations.
     */
    public final EqualizerItemView item14kHz;

    public final EqualizerItemView item230Hz;

    public final EqualizerItemView item36kHz;

    public final EqualizerItemView item60Hz;

    public final EqualizerItemView item910Hz;

    public final RecyclerView presetList;

    public final RecyclerView effectList;

    public final SeekBar volumeSeekBar;

    public final SeekBar bassSeekBar;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * The two SeekBar parameters share a type, so swapping volumeSeekBar and bassSeekBar still
     * compiles but binds each field to the other control; the same holds for the two lists and the
     * four labels.
     */
    public AbstractEqualizerBinding(DataBindingComponent bindingComponent,
            View root,
            EqualizerItemView item14kHz,
            EqualizerItemView item230Hz,
            EqualizerItemView item36kHz,
            EqualizerItemView item60Hz,
            EqualizerItemView item910Hz,
            RecyclerView presetList,
            RecyclerView effectList,
            SeekBar volumeSeekBar,
            SeekBar bassSeekBar,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour) {
        super(bindingComponent, root, 0);
        this.item14kHz = item14kHz;
        this.item230Hz = item230Hz;
        this.item36kHz = item36kHz;
        this.item60Hz = item60Hz;
        this.item910Hz = item910Hz;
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
