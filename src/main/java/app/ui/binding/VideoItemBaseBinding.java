/*
 * Stores nine views of one inflated layout in public final fields, plus a mutable ParseInfo that
 * the constructor leaves null. A subclass finds the views and passes them by position. The
 * superclass tracks zero local observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import free.video.downloader.converter.music.view.view.VideoSizeView;
import parse.ParseInfo;

public abstract class VideoItemBaseBinding extends ViewDataBinding {
    public final AppCompatImageView thumbnail;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final ConstraintLayout infoLayout;

    public final AppCompatTextView durationView;

    public final AppCompatImageView badgeView;

    public final AppCompatTextView sizeView;

    public final AppCompatTextView statusView;

    public final VideoSizeView videoSizeView;

    /**
     * Public and not final. It stays null until assigned elsewhere, and assigning it requests no
     * rebind.
     */
    public ParseInfo state;

    /**
     * Arguments are assigned in declaration order. Several share AppCompatImageView or
     * AppCompatTextView, so swaps within a type compile.
     */
    public VideoItemBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        AppCompatImageView thumbnail,
        AppCompatImageView iconView,
        AppCompatTextView titleView,
        ConstraintLayout infoLayout,
        AppCompatTextView durationView,
        AppCompatImageView badgeView,
        AppCompatTextView sizeView,
        AppCompatTextView statusView,
        VideoSizeView videoSizeView
        
    ) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.iconView = iconView;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.durationView = durationView;
        this.badgeView = badgeView;
        this.sizeView = sizeView;
        this.statusView = statusView;
        this.videoSizeView = videoSizeView;
    }
}
