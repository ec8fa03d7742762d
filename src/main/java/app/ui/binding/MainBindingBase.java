/*
 * Holds the twenty-seven views of a ConstraintLayout-rooted screen as public final fields, filled
 * once by the constructor in parameter order and never reassigned. Subclasses resolve the views
 * from the layout and pass them in. ViewDataBinding receives the component, the root and a zero
 * count of observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.synerix.android.vidma.player.home.NavBarLayout;

public abstract class MainBindingBase extends ViewDataBinding {
    public final ConstraintLayout headerLayout;

    public final ConstraintLayout searchLayout;

    public final ConstraintLayout continueLayout;

    /**
     * Typed as View rather than as a widget class, so any view found for its slot is accepted and
     * callers get only View methods.
     */
    public final View actionButton;

    public final ConstraintLayout playerLayout;

    /**
     * One of two EditText fields, the other being renameInput; the two differ only by their
     * position in the constructor.
     */
    public final EditText fdEditorView;

    public final AppCompatImageView backButton;

    public final AppCompatImageView menuButton;

    public final AppCompatImageView closeButton;

    public final ConstraintLayout bannerLayout;

    public final AppCompatImageView sortButton;

    public final ImageView ivSearch;

    public final ConstraintLayout emptyLayout;

    public final EditText renameInput;

    public final ConstraintLayout listLayout;

    public final NavBarLayout navBar;

    public final RecyclerView primaryList;

    public final RecyclerView rvDownloaded;

    public final View testRed1;

    public final AppCompatTextView tvBadge;

    public final TextView subtitleLabel;

    public final ConstraintLayout bottomLayout;

    public final TextView statusLabel;

    public final AppCompatTextView tvGotoDownload;

    public final TextView hintLabel;

    public final TextView sizeLabel;

    public final TextView dateLabel;

    /**
     * Arguments are stored without checks, so a view that the subclass could not find arrives as
     * null and stays null. Every view is passed by position, and several parameters share a type
     * (eight ConstraintLayouts, five TextViews and four AppCompatImageViews), so swapping two of
     * them still compiles but binds the wrong view.
     */
    public MainBindingBase(DataBindingComponent component, View root, ConstraintLayout headerLayout,
            ConstraintLayout searchLayout, ConstraintLayout continueLayout, View actionButton,
            ConstraintLayout playerLayout, EditText fdEditorView, AppCompatImageView backButton,
            AppCompatImageView menuButton, AppCompatImageView closeButton,
            ConstraintLayout bannerLayout, AppCompatImageView sortButton, ImageView ivSearch,
            ConstraintLayout emptyLayout, EditText renameInput, ConstraintLayout listLayout,
            NavBarLayout navBar, RecyclerView primaryList, RecyclerView rvDownloaded,
            View testRed1, AppCompatTextView tvBadge, TextView subtitleLabel,
            ConstraintLayout bottomLayout, TextView statusLabel, AppCompatTextView tvGotoDownload,
            TextView hintLabel, TextView sizeLabel, TextView dateLabel) {
        // Zero observed local fields, so no field of this binding is registered for change
        // callbacks.
        super(component, root, 0);
        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.continueLayout = continueLayout;
        this.actionButton = actionButton;
        this.playerLayout = playerLayout;
        this.fdEditorView = fdEditorView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.bannerLayout = bannerLayout;
        this.sortButton = sortButton;
        this.ivSearch = ivSearch;
        this.emptyLayout = emptyLayout;
        this.renameInput = renameInput;
        this.listLayout = listLayout;
        this.navBar = navBar;
        this.primaryList = primaryList;
        this.rvDownloaded = rvDownloaded;
        this.testRed1 = testRed1;
        this.tvBadge = tvBadge;
        this.subtitleLabel = subtitleLabel;
        this.bottomLayout = bottomLayout;
        this.statusLabel = statusLabel;
        this.tvGotoDownload = tvGotoDownload;
        this.hintLabel = hintLabel;
        this.sizeLabel = sizeLabel;
        this.dateLabel = dateLabel;
    }
}
