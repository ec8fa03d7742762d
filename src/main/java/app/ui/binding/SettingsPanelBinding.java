package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView;
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout;

/**
 * Holds the 36 views of one layout as public final fields, each assigned once in the constructor
 * and never replaced.
 */
public abstract class SettingsPanelBinding extends ViewDataBinding {
    public final LinearLayoutCompat controlBar;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView prevButton;
    public final AppCompatImageView rewindButton;
    public final AppCompatImageView forwardButton;
    public final AppCompatImageView lockButton;
    public final AppCompatImageView rotateButton;
    public final AppCompatImageView speedButton;
    public final AppCompatImageView volumeButton;
    public final AppCompatImageView brightnessButton;
    public final AppCompatImageView subtitleButton;
    public final AppCompatImageView audioButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView fullscreenButton;
    public final AppCompatImageView backButton;
    public final AppCompatImageView castButton;
    public final AppCompatImageView captureButton;
    public final AppCompatImageView loopButton;
    public final AppCompatImageView aspectButton;
    public final AppCompatImageView settingsButton;
    public final TextView titleText;
    public final TextView timeCurrentText;
    public final ProgressBar progressBar;
    public final TextView timeTotalText;
    public final TextView speedText;
    public final ConstraintLayout topPanel;
    public final SettingLandscapeLayout landscapeSettings;
    public final ConstraintLayout bottomPanel;
    public final TextView brightnessText;
    public final TextView volumeText;
    public final LinearLayoutCompat gestureHint;
    /**
     * lockPanel is a ConstraintLayout like topPanel and bottomPanel; only their position in the
     * constructor tells the three apart.
     */
    public final ConstraintLayout lockPanel;
    public final SeekBar seekBar;
    public final GestureControlVideoView videoView;
    
    /**
     * Arguments are stored as given, with no null check. PlayerControlsBinding passes them
     * straight through, so both parameter lists must keep the same order.
     */
    public SettingsPanelBinding(DataBindingComponent bindingComponent, View rootView, 
            LinearLayoutCompat controlBar, AppCompatImageView playButton, 
            AppCompatImageView nextButton, AppCompatImageView prevButton, 
            AppCompatImageView rewindButton, AppCompatImageView forwardButton, 
            AppCompatImageView lockButton, AppCompatImageView rotateButton, 
            AppCompatImageView speedButton, AppCompatImageView volumeButton, 
            AppCompatImageView brightnessButton, AppCompatImageView subtitleButton, 
            AppCompatImageView audioButton, AppCompatImageView shareButton, 
            AppCompatImageView moreButton, AppCompatImageView fullscreenButton, 
            AppCompatImageView backButton, AppCompatImageView castButton, 
            AppCompatImageView captureButton, AppCompatImageView loopButton, 
            AppCompatImageView aspectButton, AppCompatImageView settingsButton, 
            TextView titleText, TextView timeCurrentText, ProgressBar progressBar, 
            TextView timeTotalText, TextView speedText, ConstraintLayout topPanel, 
            SettingLandscapeLayout landscapeSettings, ConstraintLayout bottomPanel, 
            TextView brightnessText, TextView volumeText, LinearLayoutCompat gestureHint, 
            ConstraintLayout lockPanel, SeekBar seekBar, GestureControlVideoView videoView) {
        // Passes 0 as the second argument, as every abstract binding in this package does. The
        // view fields are assigned only after super() returns, so the superclass constructor would
        // see them all as null.
        super(bindingComponent, rootView, 0);
        // Only references are copied, so a view changed elsewhere is seen through these fields
        // too.
        this.controlBar = controlBar;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.lockButton = lockButton;
        this.rotateButton = rotateButton;
        this.speedButton = speedButton;
        this.volumeButton = volumeButton;
        this.brightnessButton = brightnessButton;
        this.subtitleButton = subtitleButton;
        this.audioButton = audioButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.fullscreenButton = fullscreenButton;
        this.backButton = backButton;
        this.castButton = castButton;
        this.captureButton = captureButton;
        this.loopButton = loopButton;
        this.aspectButton = aspectButton;
        this.settingsButton = settingsButton;
        this.titleText = titleText;
        this.timeCurrentText = timeCurrentText;
        this.progressBar = progressBar;
        this.timeTotalText = timeTotalText;
        this.speedText = speedText;
        this.topPanel = topPanel;
        this.landscapeSettings = landscapeSettings;
        this.bottomPanel = bottomPanel;
        this.brightnessText = brightnessText;
        this.volumeText = volumeText;
        this.gestureHint = gestureHint;
        this.lockPanel = lockPanel;
        this.seekBar = seekBar;
        this.videoView = videoView;
    }
}
