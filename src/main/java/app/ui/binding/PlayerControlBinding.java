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
import com.synerix.android.vidma.player.widget.MarqueTextView;

import androidx.databinding.ViewStubProxy;

/**
 * Holds every player control view. The constructor takes 40 arguments by position, and many share
 * a type, so the parameter order is the only thing tying each view to its field.
 */
public abstract class PlayerControlBinding
extends ViewDataBinding
{

    public final AppCompatImageView aspectButton;
    public final AppCompatImageView backButton;
    public final ConstraintLayout bottomBar;
    public final AppCompatImageView brightnessButton;
    public final AppCompatImageView captionButton;
    public final AppCompatImageView castButton;
    public final LinearLayoutCompat controlsRow;
    /**
     * Wraps a stub; PlayerControlLandscapeBinding executes the stub's binding after clearing its
     * own flags.
     */
    public final ViewStubProxy controlStub;
    public final AppCompatImageView closeButton;
    public final TextView currentTimeText;
    public final ConstraintLayout seekRow;
    public final TextView durationText;
    public final AppCompatImageView forwardButton;
    public final AppCompatImageView fullscreenButton;
    public final GestureControlVideoView gestureVideo;
    public final AppCompatImageView lockButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView muteButton;
    public final AppCompatImageView nextEpisodeButton;
    public final AppCompatImageView pipButton;
    public final AppCompatImageView playPauseButton;
    public final AppCompatImageView previewButton;
    public final AppCompatImageView previousEpisodeButton;
    public final ProgressBar progressBar;
    public final AppCompatImageView rewindButton;
    public final AppCompatImageView rotateButton;
    public final SeekBar seekBar;
    public final SettingLandscapeLayout settingLayout;
    public final AppCompatImageView settingsButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView speedButton;
    public final MarqueTextView titleMarquee;
    public final TextView titleText;
    public final TextView timeText;
    public final ConstraintLayout topBar;
    public final AppCompatImageView volumeButton;
    public final LinearLayoutCompat volumeRow;
    public final AppCompatImageView zoomButton;

    /**
     * Twenty-three AppCompatImageView arguments follow controlsRow: the first becomes lockButton
     * and the twenty-third closeButton. Their order differs from field order, and a swap still
     * compiles, so keep this list and every subclass call in step.
     */
    public PlayerControlBinding(DataBindingComponent bindingcomponent, View view, ViewStubProxy serviceholder, LinearLayoutCompat linearlayoutcompat, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, AppCompatImageView appcompatimageview2, AppCompatImageView appcompatimageview3, AppCompatImageView appcompatimageview4, AppCompatImageView appcompatimageview5, AppCompatImageView appcompatimageview6, AppCompatImageView appcompatimageview7, AppCompatImageView appcompatimageview8, AppCompatImageView appcompatimageview9, AppCompatImageView appcompatimageview10, AppCompatImageView appcompatimageview11, AppCompatImageView appcompatimageview12, AppCompatImageView appcompatimageview13, 
            AppCompatImageView appcompatimageview14, AppCompatImageView appcompatimageview15, AppCompatImageView appcompatimageview16, AppCompatImageView appcompatimageview17, AppCompatImageView appcompatimageview18, AppCompatImageView appcompatimageview19, AppCompatImageView appcompatimageview20, AppCompatImageView appcompatimageview21, AppCompatImageView appcompatimageview22, TextView textview, TextView textview1, ProgressBar progressbar, TextView textview2, TextView textview3, ConstraintLayout constraintlayout, 
            SettingLandscapeLayout settinglandscapelayout, ConstraintLayout constraintlayout1, MarqueTextView marquetextview, LinearLayoutCompat linearlayoutcompat1, ConstraintLayout constraintlayout2, SeekBar seekbar, GestureControlVideoView gesturecontrolvideoview)
    {
        super(bindingcomponent, view, 0);
        // Assignment follows parameter order, not field order; both rows are LinearLayoutCompat
        // and the three bars are ConstraintLayout, so check these pairs when editing.
        controlStub = serviceholder;
        controlsRow = linearlayoutcompat;
        lockButton = appcompatimageview;
        rotateButton = appcompatimageview1;
        muteButton = appcompatimageview2;
        fullscreenButton = appcompatimageview3;
        settingsButton = appcompatimageview4;
        shareButton = appcompatimageview5;
        backButton = appcompatimageview6;
        speedButton = appcompatimageview7;
        captionButton = appcompatimageview8;
        pipButton = appcompatimageview9;
        volumeButton = appcompatimageview10;
        brightnessButton = appcompatimageview11;
        previewButton = appcompatimageview12;
        playPauseButton = appcompatimageview13;
        forwardButton = appcompatimageview14;
        rewindButton = appcompatimageview15;
        nextEpisodeButton = appcompatimageview16;
        previousEpisodeButton = appcompatimageview17;
        moreButton = appcompatimageview18;
        castButton = appcompatimageview19;
        zoomButton = appcompatimageview20;
        aspectButton = appcompatimageview21;
        closeButton = appcompatimageview22;
        titleText = textview;
        timeText = textview1;
        progressBar = progressbar;
        durationText = textview2;
        currentTimeText = textview3;
        // The three ConstraintLayout arguments go to topBar, bottomBar and seekRow in that order,
        // with other views between them.
        topBar = constraintlayout;
        settingLayout = settinglandscapelayout;
        bottomBar = constraintlayout1;
        titleMarquee = marquetextview;
        volumeRow = linearlayoutcompat1;
        seekRow = constraintlayout2;
        seekBar = seekbar;
        gestureVideo = gesturecontrolvideoview;
    }
}
