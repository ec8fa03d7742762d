/*
 * Stores fourteen references for the home screen, all set once by the constructor: containers,
 * three image icons, a nav bar, tabs, a ViewPager2, a toolbar, a progress bar, two text views, a
 * Group and a ViewStubProxy. The proxy is the one field that is not itself a view. It wraps a stub
 * whose content exists only after inflation, and HomeBinding links it to its host binding right
 * after this constructor returns.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewStubProxy;

/**
 * Home screen views: a header group, three icons, a nav bar, tabs, a toolbar, a progress bar, two
 * text views and the viewPager.
 */
public abstract class BaseHomeBinding extends ViewDataBinding {

    public final ConstraintLayout audioBanner;

    public final FrameLayout contentFrame;

    /**
     * A ConstraintLayout Group only toggles visibility and elevation of the views it references;
     * it draws nothing itself.
     */
    public final Group group;

    public final AppCompatImageView iconLeft;

    public final AppCompatImageView iconCenter;

    public final AppCompatImageView iconRight;

    /**
     * getBinding on this proxy returns null until the stub has been inflated, and HomeBinding's
     * executeBindings checks for that before running the nested binding.
     */
    public final ViewStubProxy stubHost;

    public final NavBarLayout navBar;

    public final ProgressBar progressBar;

    public final TabLayout tabLayout;

    public final HomeToolBarLayout toolBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ViewPager2 viewPager;

    public BaseHomeBinding(final DataBindingComponent bindingComponent, final View root, final ConstraintLayout audioBanner, final FrameLayout contentFrame, final Group group, final AppCompatImageView iconLeft, final AppCompatImageView iconCenter, final AppCompatImageView iconRight, final ViewStubProxy stubHost, final NavBarLayout navBar, final ProgressBar progressBar, final TabLayout tabLayout, final HomeToolBarLayout toolBar, final TextView titleText, final TextView subtitleText, final ViewPager2 viewPager) {
        // Local field count 0, so nothing here is observed.
        super(bindingComponent, root, 0);
        this.audioBanner = audioBanner;
        this.contentFrame = contentFrame;
        this.group = group;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.stubHost = stubHost;
        this.navBar = navBar;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
