/*
 * Abstract holder for a volume dialog's views: a VolumeSeekBar in a ConstraintLayout,
 * current-time, duration and percent texts, volume, mute and reset labels, a close button and a
 * rootView reference. The constructor stores each argument in the field of the same name. The
 * local field count of 0 means nothing is observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.audio.dialog.view.VolumeSeekBar;


public abstract class VolumeControlBinding extends ViewDataBinding {
    public final AppCompatTextView closeButton;
    public final TextView volumeLabel;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView percentText;
    public final AppCompatTextView durationText;
    public final ConstraintLayout controlsLayout;
    public final TextView muteLabel;
    public final TextView resetLabel;
    public final View rootView;
    public final VolumeSeekBar volumeSeekBar;

    public VolumeControlBinding(final DataBindingComponent bindingComponent, final View view, final View rootView, final ConstraintLayout controlsLayout, final VolumeSeekBar volumeSeekBar, final AppCompatTextView currentTimeText, final AppCompatTextView durationText, final TextView volumeLabel, final AppCompatTextView percentText, final TextView muteLabel, final TextView resetLabel, final AppCompatTextView closeButton) {
        super(bindingComponent, view, 0);
        this.rootView = rootView;
        this.controlsLayout = controlsLayout;
        this.volumeSeekBar = volumeSeekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.volumeLabel = volumeLabel;
        this.percentText = percentText;
        this.muteLabel = muteLabel;
        this.resetLabel = resetLabel;
        this.closeButton = closeButton;
    }
}
