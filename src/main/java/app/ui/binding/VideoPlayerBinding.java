/*
 * Abstract holder for a video player layout: it stores twenty views as public final fields and
 * exposes a viewModel field of type VideoViewModel. It tells ViewDataBinding it has 3 local
 * observable fields. VideoPlayerContentBinding uses those three ids, 0 to 2, to observe the
 * canGoBack, highlighted and canGoForward LiveData of the view model when it executes bindings.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import free.video.downloader.converter.music.view.view.AnimProgressBar;
import free.video.downloader.converter.music.view.view.DownloadVideoButton;
import free.video.downloader.converter.music.view.view.RtlCompatImageView;
import free.video.downloader.converter.music.web.webview.WebViewGroup;
import player.VideoViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final RtlCompatImageView backIcon;
    public final View bottomDivider;
    public final ConstraintLayout contentLayout;
    public final DownloadVideoButton downloadButton;
    public final View dividerView;
    public final AppCompatTextView durationText;
    public final FloatingActionButton fabButton;
    public final AppCompatImageView favoriteIcon;
    public final AppCompatImageView moreIcon;
    public final RtlCompatImageView nextIcon;
    public final AppCompatImageView closeIcon;
    public final AnimProgressBar loadingBar;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView titleText;
    public final View topDivider;
    public final WebViewGroup webContainer;
    /**
     * Read by VideoPlayerContentBinding.executeBindings on each pass; when it is null, the back
     * and next icons are disabled and a drawable is still chosen as if highlighted were false.
     */
    public VideoViewModel viewModel;

    /**
     * Each view is stored in the field of the same name. A subclass must pass the views in this
     * order, because its mapped slots are matched by position.
     */
    public VideoPlayerBinding(final DataBindingComponent bindingComponent, final View view, final View dividerView, final FloatingActionButton fabButton, final DownloadVideoButton downloadButton, final FrameLayout adContainer, final AppCompatImageView playIcon, final AppCompatImageView thumbnailImage, final RtlCompatImageView backIcon, final RtlCompatImageView nextIcon, final AppCompatImageView shareIcon, final AppCompatImageView favoriteIcon, final AppCompatImageView moreIcon, final AppCompatImageView closeIcon, final View topDivider, final View bottomDivider, final AnimProgressBar loadingBar, final ConstraintLayout contentLayout, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView durationText, final WebViewGroup webContainer) {
        // 3 must be at least the number of local field ids the subclass registers with
        // updateLiveDataRegistration: 0, 1 and 2.
        super(bindingComponent, view, 3);
        this.dividerView = dividerView;
        this.fabButton = fabButton;
        this.downloadButton = downloadButton;
        this.adContainer = adContainer;
        this.playIcon = playIcon;
        this.thumbnailImage = thumbnailImage;
        this.backIcon = backIcon;
        this.nextIcon = nextIcon;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.webContainer = webContainer;
    }
}
