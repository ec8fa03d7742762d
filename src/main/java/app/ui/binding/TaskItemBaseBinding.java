/*
 * Stores eighteen views of one inflated layout in final fields, plus two mutable values, a
 * NovaTask and an Integer, that the constructor leaves null. A subclass finds the views and passes
 * them by position. The superclass tracks zero local observable fields, so assigning task or
 * progressPercent does not trigger a rebind by itself.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.synerix.android.downloader.db.task.NovaTask;

public abstract class TaskItemBaseBinding extends ViewDataBinding {
    /**
     * Holds the root2 argument, not the root view given to the superclass. The two can be
     * different views.
     */
    public final ConstraintLayout root;

    public final FrameLayout thumbnailFrame;

    public final AppCompatImageView thumbnail;

    public final AppCompatImageView thumbnailOverlay;

    public final ImageView statusIcon;

    public final ImageView actionIcon;

    public final ImageView playIcon;

    public final ImageView menuIcon;

    public final ProgressBar loadingBar;

    /**
     * Unlike loadingBar, this is an androidx ContentLoadingProgressBar, whose show and hide calls
     * wait on a minimum delay and a minimum display time.
     */
    public final ContentLoadingProgressBar progressBar;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final TextView sizeView;

    public final AppCompatTextView dateView;

    public final AppCompatTextView pathView;

    public final TextView durationView;

    public final AppCompatTextView speedView;

    public final AppCompatImageView moreButton;

    /**
     * Public and not final. It stays null until assigned elsewhere, and assigning it requests no
     * rebind.
     */
    public NovaTask task;
    /**
     * Boxed, so it can be null; unboxing it to an int while null throws a NullPointerException.
     */
    public Integer progressPercent;

    /**
     * Many parameters share a type, and an AppCompatTextView also fits the TextView parameters, so
     * order slips compile. The assignments below follow declaration order, with root2, not root,
     * going to the root field.
     */
    public TaskItemBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout root2, FrameLayout thumbnailFrame,
                                  AppCompatImageView thumbnail,
                                  AppCompatImageView thumbnailOverlay,
                                  ImageView statusIcon,
                                  ImageView actionIcon,
                                  ImageView playIcon,
                                  ImageView menuIcon,
                                  ProgressBar loadingBar,
                                  ContentLoadingProgressBar progressBar,
                                  AppCompatTextView titleView,
                                  AppCompatTextView subtitleView,
                                  TextView sizeView,
                                  AppCompatTextView dateView,
                                  AppCompatTextView pathView,
                                  TextView durationView,
                                  AppCompatTextView speedView,
                                  AppCompatImageView moreButton) {
        super(bindingComponent, root, 0);
        this.root = root2;
        this.thumbnailFrame = thumbnailFrame;
        this.thumbnail = thumbnail;
        this.thumbnailOverlay = thumbnailOverlay;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.playIcon = playIcon;
        this.menuIcon = menuIcon;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.sizeView = sizeView;
        this.dateView = dateView;
        this.pathView = pathView;
        this.durationView = durationView;
        this.speedView = speedView;
        this.moreButton = moreButton;
    }
}
