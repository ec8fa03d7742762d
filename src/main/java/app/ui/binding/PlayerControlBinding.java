/*
 * Abstract base holding every view of a video player control layout: the gesture video view, seek
 * bar and time labels, two button rows, lock, play and seek buttons, a settings layout and a
 * ViewStubProxy. Its one constructor takes the proxy and thirty-seven views by position and stores
 * each in a final field, with the progress bar and the title layout also stored under extra names.
 * Subclasses locate the views and must pass them in exactly this order, because most arguments
 * share a type.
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
import com.synerix.android.vidma.player.widget.MarqueTextView;

import androidx.databinding.ViewStubProxy;

public abstract class PlayerControlBinding
extends ViewDataBinding
{

    public final AppCompatImageView ivSeekForward;
    public final AppCompatImageView ivHPlaylist;
    public final ConstraintLayout titleLayout;
    public final AppCompatImageView ivVPlaylist;
    public final AppCompatImageView ivHSpeed;
    public final AppCompatImageView ivScale;
    public final LinearLayoutCompat hBtnList;
    /**
     * The landscape subclass runs the inflated layout's pending bindings through this proxy.
     */
    public final ViewStubProxy controlStub;
    public final AppCompatImageView ivShare;
    public final TextView rightTimeLandscape;
    public final ConstraintLayout videoControlContainer;
    public final TextView rightTime;
    public final AppCompatImageView ivVSubtitle;
    public final AppCompatImageView ivEqualizer;
    public final GestureControlVideoView videoView;
    public final AppCompatImageView ivUnlock;
    public final AppCompatImageView ivPlayBtn;
    public final AppCompatImageView ivCast;
    public final AppCompatImageView ivLock;
    public final AppCompatImageView ivVMore;
    public final AppCompatImageView ivVSpeed;
    public final AppCompatImageView ivVScreenshot;
    public final AppCompatImageView ivOrientation;
    public final ProgressBar progressBar;
    public final AppCompatImageView ivHSubtitle;
    public final AppCompatImageView ivBack;
    public final SeekBar videoSeek;
    public final SettingLandscapeLayout settingLayout;
    public final AppCompatImageView ivHMore;
    public final AppCompatImageView ivHPIP;
    public final AppCompatImageView ivHScreenshot;
    public final MarqueTextView tvTitle;
    public final TextView leftTime;
    public final TextView leftTimeLandscape;
    /**
     * Filled from the first ConstraintLayout argument; the landscape subclass passes its root view
     * here.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView ivVPIP;
    public final LinearLayoutCompat vBtnList;
    public final AppCompatImageView ivSeekBackward;
    /** The callers' names: topBar and bottomBar are the title bar (id bottom_bar), topBanner the loading bar. */
    public final ConstraintLayout topBar, bottomBar;
    /**
     * Points at the same ProgressBar as progressBar, so a change made through either name shows on
     * both.
     */
    public final ProgressBar topBanner;

    /**
     * Twenty-three AppCompatImageView arguments follow hBtnList: the first becomes ivUnlock
     * and the twenty-third ivShare. Their order differs from field order, and a swap still
     * compiles, so keep this list and every subclass call in step.
     */
    public PlayerControlBinding(DataBindingComponent bindingcomponent, View view, ViewStubProxy serviceholder, LinearLayoutCompat linearlayoutcompat, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, AppCompatImageView appcompatimageview2, AppCompatImageView appcompatimageview3, AppCompatImageView appcompatimageview4, AppCompatImageView appcompatimageview5, AppCompatImageView appcompatimageview6, AppCompatImageView appcompatimageview7, AppCompatImageView appcompatimageview8, AppCompatImageView appcompatimageview9, AppCompatImageView appcompatimageview10, AppCompatImageView appcompatimageview11, AppCompatImageView appcompatimageview12, AppCompatImageView appcompatimageview13, 
            AppCompatImageView appcompatimageview14, AppCompatImageView appcompatimageview15, AppCompatImageView appcompatimageview16, AppCompatImageView appcompatimageview17, AppCompatImageView appcompatimageview18, AppCompatImageView appcompatimageview19, AppCompatImageView appcompatimageview20, AppCompatImageView appcompatimageview21, AppCompatImageView appcompatimageview22, TextView textview, TextView textview1, ProgressBar progressbar, TextView textview2, TextView textview3, ConstraintLayout constraintlayout, 
            SettingLandscapeLayout settinglandscapelayout, ConstraintLayout constraintlayout1, MarqueTextView marquetextview, LinearLayoutCompat linearlayoutcompat1, ConstraintLayout constraintlayout2, SeekBar seekbar, GestureControlVideoView gesturecontrolvideoview)
    {
        // The 0 means this base observes no fields.
        super(bindingcomponent, view, 0);
        controlStub = serviceholder;
        hBtnList = linearlayoutcompat;
        // The 23 image arguments map in order to ivUnlock, ivBack, ivCast, ivEqualizer, the five
        // ivH buttons (More, PIP, Playlist, Screenshot, Speed), the five ivV buttons in the same
        // order, ivVSubtitle, ivHSubtitle, ivLock, ivOrientation, ivPlayBtn, ivScale,
        // ivSeekBackward, ivSeekForward and ivShare.
        ivUnlock = appcompatimageview;
        ivBack = appcompatimageview1;
        ivCast = appcompatimageview2;
        ivEqualizer = appcompatimageview3;
        ivHMore = appcompatimageview4;
        ivHPIP = appcompatimageview5;
        ivHPlaylist = appcompatimageview6;
        ivHScreenshot = appcompatimageview7;
        ivHSpeed = appcompatimageview8;
        ivVMore = appcompatimageview9;
        ivVPIP = appcompatimageview10;
        ivVPlaylist = appcompatimageview11;
        ivVScreenshot = appcompatimageview12;
        ivVSpeed = appcompatimageview13;
        // Here the V subtitle argument comes before the H one, the reverse of the More-to-Speed
        // rows above, so this pair is the easiest to swap.
        ivVSubtitle = appcompatimageview14;
        ivHSubtitle = appcompatimageview15;
        ivLock = appcompatimageview16;
        ivOrientation = appcompatimageview17;
        ivPlayBtn = appcompatimageview18;
        ivScale = appcompatimageview19;
        ivSeekBackward = appcompatimageview20;
        ivSeekForward = appcompatimageview21;
        ivShare = appcompatimageview22;
        // The four time labels arrive as two pairs, left then right, with the ProgressBar argument
        // between the pairs.
        leftTime = textview;
        leftTimeLandscape = textview1;
        progressBar = topBanner = progressbar;
        rightTime = textview2;
        rightTimeLandscape = textview3;
        // The three ConstraintLayout arguments go to rootLayout, titleLayout and videoControlContainer in that order,
        // with other views between them.
        rootLayout = constraintlayout;
        settingLayout = settinglandscapelayout;
        // Three names for one object: a change made through titleLayout, topBar or bottomBar shows
        // on all three.
        titleLayout = topBar = bottomBar = constraintlayout1;
        tvTitle = marquetextview;
        vBtnList = linearlayoutcompat1;
        // Last of the three ConstraintLayout arguments, with the title text and the V row between
        // it and titleLayout.
        videoControlContainer = constraintlayout2;
        videoSeek = seekbar;
        videoView = gesturecontrolvideoview;
    }
}
