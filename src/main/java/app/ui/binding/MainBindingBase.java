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

/**
 * Base for the main screen's 27 views. Every field is final and set once from the subclass's
 * arguments.
 */
public abstract class MainBindingBase extends ViewDataBinding {
    public final ConstraintLayout headerLayout;

    public final ConstraintLayout searchLayout;

    public final ConstraintLayout contentLayout;

    public final View divider;

    public final ConstraintLayout playerLayout;

    public final EditText searchInput;

    public final AppCompatImageView backButton;

    public final AppCompatImageView menuButton;

    public final AppCompatImageView closeButton;

    public final ConstraintLayout bannerLayout;

    public final AppCompatImageView sortButton;

    public final ImageView emptyIcon;

    public final ConstraintLayout emptyLayout;

    public final EditText renameInput;

    public final ConstraintLayout listLayout;

    public final NavBarLayout navBar;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final View footerDivider;

    public final AppCompatTextView titleLabel;

    public final TextView subtitleLabel;

    public final ConstraintLayout bottomLayout;

    public final TextView statusLabel;

    public final AppCompatTextView countLabel;

    public final TextView hintLabel;

    public final TextView sizeLabel;

    public final TextView dateLabel;

    /**
     * Arguments bind by position. Many share a type: eight ConstraintLayouts, five TextViews, four
     * AppCompatImageViews, and two each of EditText, RecyclerView, View and AppCompatTextView.
     * Swapping two of a kind therefore compiles and binds the wrong view.
     */
    public MainBindingBase(DataBindingComponent component, View root, ConstraintLayout headerLayout,
            ConstraintLayout searchLayout, ConstraintLayout contentLayout, View divider,
            ConstraintLayout playerLayout, EditText searchInput, AppCompatImageView backButton,
            AppCompatImageView menuButton, AppCompatImageView closeButton,
            ConstraintLayout bannerLayout, AppCompatImageView sortButton, ImageView emptyIcon,
            ConstraintLayout emptyLayout, EditText renameInput, ConstraintLayout listLayout,
            NavBarLayout navBar, RecyclerView primaryList, RecyclerView secondaryList,
            View footerDivider, AppCompatTextView titleLabel, TextView subtitleLabel,
            ConstraintLayout bottomLayout, TextView statusLabel, AppCompatTextView countLabel,
            TextView hintLabel, TextView sizeLabel, TextView dateLabel) {
        // Passes 0 as the middle argument, as the other binding bases do.
        super(component, root, 0);
        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.playerLayout = playerLayout;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.bannerLayout = bannerLayout;
        this.sortButton = sortButton;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.renameInput = renameInput;
        this.listLayout = listLayout;
        this.navBar = navBar;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.footerDivider = footerDivider;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.bottomLayout = bottomLayout;
        this.statusLabel = statusLabel;
        this.countLabel = countLabel;
        this.hintLabel = hintLabel;
        this.sizeLabel = sizeLabel;
        this.dateLabel = dateLabel;
    }
}
