/*
 * Abstract holder for a video view and its on-screen controls. 36 views arrive through the
 * constructor in a fixed order, and three more are found by id on the root. The fields group by
 * type into AppCompatImageView buttons, TextView time and level labels, a ProgressBar and a
 * SeekBar, ConstraintLayout panels and the GestureControlVideoView. Every field is final and set
 * once in the constructor, and the class keeps no other state. Subclasses such as
 * PlayerControlsBinding own the dirty flag and the view lookup that supplies the arguments.
 */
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

public abstract class SettingsPanelBinding extends ViewDataBinding {
    /**
     * hBtnList and vBtnList are both LinearLayoutCompat. Being the first and the 33rd constructor
     * parameters is all that sets them apart.
     */
    public final LinearLayoutCompat hBtnList;
    /**
     * Twenty-one AppCompatImageView fields run from ivUnlock to ivSeekForward. A swapped argument
     * between them still compiles, so this order must match the parameter order and every subclass
     * call.
     */
    public final AppCompatImageView ivUnlock;
    public final AppCompatImageView ivHPIP;
    public final AppCompatImageView ivOrientation;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivCast;
    public final AppCompatImageView ivHMore;
    public final AppCompatImageView ivHPlaylist;
    public final AppCompatImageView ivHScreenshot;
    public final AppCompatImageView ivScale;
    public final AppCompatImageView ivVMore;
    public final AppCompatImageView ivVPIP;
    public final AppCompatImageView ivVPlaylist;
    public final AppCompatImageView ivVScreenshot;
    public final AppCompatImageView ivVSpeed;
    public final AppCompatImageView ivVSubtitle;
    public final AppCompatImageView backButton;
    public final AppCompatImageView ivHSubtitle;
    public final AppCompatImageView ivLock;
    public final AppCompatImageView ivPlayBtn;
    public final AppCompatImageView ivSeekBackward;
    public final AppCompatImageView ivSeekForward;
    /**
     * The four time labels share the TextView type with brightnessText and volumeText, so these
     * six fields can be swapped silently by a misordered argument.
     */
    public final TextView leftTime;
    public final TextView leftTimeLandscape;
    public final ProgressBar progressBar;
    public final TextView rightTime;
    public final TextView rightTimeLandscape;
    public final ConstraintLayout topPanel;
    public final SettingLandscapeLayout landscapeSettings;
    /**
     * In PlayerControlsBinding this gets slot 3, while topPanel gets the root itself, slot 0.
     */
    public final ConstraintLayout titleLayout;
    public final TextView brightnessText;
    public final TextView volumeText;
    public final LinearLayoutCompat vBtnList;
    /**
     * videoControlContainer is a ConstraintLayout like topPanel and titleLayout; only their position in the
     * constructor tells the three apart.
     */
    public final ConstraintLayout videoControlContainer;
    /**
     * SeekBar extends ProgressBar, so a SeekBar passed in the progressBar position would compile.
     * Only the reverse is rejected by the compiler.
     */
    public final SeekBar videoSeek;
    public final GestureControlVideoView videoView;
    /** The ad-unlock countdown texts (portrait and landscape) and the volume button, found by id. */
    public final TextView tvTimer;
    public final TextView tvHTimer;
    public final AppCompatImageView volumeButton;
    
    public SettingsPanelBinding(DataBindingComponent bindingComponent, View rootView, 
            LinearLayoutCompat hBtnList, AppCompatImageView ivUnlock, 
            AppCompatImageView ivHPIP, AppCompatImageView ivOrientation, 
            AppCompatImageView ivBack, AppCompatImageView ivCast, 
            AppCompatImageView ivHMore, AppCompatImageView ivHPlaylist, 
            AppCompatImageView ivHScreenshot, AppCompatImageView ivScale, 
            AppCompatImageView ivVMore, AppCompatImageView ivVPIP, 
            AppCompatImageView ivVPlaylist, AppCompatImageView ivVScreenshot, 
            AppCompatImageView ivVSpeed, AppCompatImageView ivVSubtitle, 
            AppCompatImageView backButton, AppCompatImageView ivHSubtitle, 
            AppCompatImageView ivLock, AppCompatImageView ivPlayBtn, 
            AppCompatImageView ivSeekBackward, AppCompatImageView ivSeekForward, 
            TextView leftTime, TextView leftTimeLandscape, ProgressBar progressBar, 
            TextView rightTime, TextView rightTimeLandscape, ConstraintLayout topPanel, 
            SettingLandscapeLayout landscapeSettings, ConstraintLayout titleLayout, 
            TextView brightnessText, TextView volumeText, LinearLayoutCompat vBtnList, 
            ConstraintLayout videoControlContainer, SeekBar videoSeek, GestureControlVideoView videoView) {
        // Passes 0 local fields, so the base class registers no observables for this binding.
        super(bindingComponent, rootView, 0);
        this.hBtnList = hBtnList;
        this.ivUnlock = ivUnlock;
        this.ivHPIP = ivHPIP;
        this.ivOrientation = ivOrientation;
        this.ivBack = ivBack;
        this.ivCast = ivCast;
        this.ivHMore = ivHMore;
        this.ivHPlaylist = ivHPlaylist;
        this.ivHScreenshot = ivHScreenshot;
        this.ivScale = ivScale;
        this.ivVMore = ivVMore;
        this.ivVPIP = ivVPIP;
        this.ivVPlaylist = ivVPlaylist;
        this.ivVScreenshot = ivVScreenshot;
        this.ivVSpeed = ivVSpeed;
        this.ivVSubtitle = ivVSubtitle;
        this.backButton = backButton;
        this.ivHSubtitle = ivHSubtitle;
        this.ivLock = ivLock;
        this.ivPlayBtn = ivPlayBtn;
        this.ivSeekBackward = ivSeekBackward;
        this.ivSeekForward = ivSeekForward;
        this.leftTime = leftTime;
        this.leftTimeLandscape = leftTimeLandscape;
        this.progressBar = progressBar;
        this.rightTime = rightTime;
        this.rightTimeLandscape = rightTimeLandscape;
        this.topPanel = topPanel;
        this.landscapeSettings = landscapeSettings;
        this.titleLayout = titleLayout;
        this.brightnessText = brightnessText;
        this.volumeText = volumeText;
        this.vBtnList = vBtnList;
        this.videoControlContainer = videoControlContainer;
        this.videoSeek = videoSeek;
        // videoView comes last in the parameter list. In PlayerControlsBinding it is filled from
        // slot 1 of the mapped array.
        this.videoView = videoView;
        // findViewById searches the whole tree under rootView and returns null when the id is
        // absent, so tvTimer, tvHTimer and volumeButton may be null and need a check before use. A
        // view under the id whose type differs from the field's fails here with
        // ClassCastException.
        this.tvTimer = rootView.findViewById(free.video.downloader.converter.music.R.id.tv_timer);
        this.tvHTimer = rootView.findViewById(free.video.downloader.converter.music.R.id.tv_h_timer);
        this.volumeButton = rootView.findViewById(free.video.downloader.converter.music.R.id.volume_button);
    }
}
