/*
 * Holds the theme chooser's views for a generated subclass to fill. The constructor hands the root
 * to ViewDataBinding and stores each child view in a public final field, so callers reach the
 * views directly without looking them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The theme chooser (activity_theme): a pager of themes with tabs, the apply button with its go
 * icon, the download progress and the status text.
 */
public abstract class ThemeChooseBinding extends ViewDataBinding {
    public final AppCompatImageView ivGo;
    public final ProgressBar progressBar;
    public final ProgressBar loadingBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final AppCompatTextView tvStatus;
    public final ConstraintLayout confirmButton;
    /**
     * Nothing here links the pager to tabLayout, so pairing the tabs with the pages is left to the
     * code that uses this binding.
     */
    public final ViewPager viewPager;

    public ThemeChooseBinding(DataBindingComponent bindingComponent, View root,
            AppCompatImageView ivGo, ProgressBar progressBar, ProgressBar loadingBar,
            TabLayout tabLayout, Toolbar toolbar, AppCompatTextView tvStatus,
            ConstraintLayout confirmButton, ViewPager viewPager) {
        // The 0 is ViewDataBinding's count of observed local fields, so this binding observes
        // nothing and no field change triggers a rebind.
        super(bindingComponent, root, 0);
        this.ivGo = ivGo;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
        this.confirmButton = confirmButton;
        this.viewPager = viewPager;
    }
}
