/*
 * Abstract holder for eleven views, kept in public final fields that a subclass fills once through
 * the constructor. It adds no binding logic of its own. Dirty tracking, rebinding and finding the
 * views are left to subclasses such as HomeTabBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.home.NavBarLayout;

public abstract class HomeBinding2 extends ViewDataBinding {
    /**
     * Set from the first ConstraintLayout argument. HomeTabBinding fills it from slot 5 and fills
     * contentLayout with the root itself. A slot that mapBindings did not find stays null here for
     * the life of the binding.
     */
    public final ConstraintLayout bannerAdLayout;
    public final AppCompatTextView titleText;
    public final LinearLayoutCompat failedLayout;
    public final AppCompatImageView iconView;
    public final NavBarLayout navBarLayout;
    public final ProgressBar progress;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView actionText;
    public final AppCompatTextView footerText;
    public final TextView emptyText;
    public final WebView webView;
    
    /**
     * bannerAdLayout and contentLayout share a type, as do titleText, actionText and footerText. Only
     * argument position tells them apart, so callers must keep the order.
     */
    public HomeBinding2(DataBindingComponent bindingComponent, View rootView, 
            ConstraintLayout bannerAdLayout, AppCompatTextView titleText, 
            LinearLayoutCompat failedLayout, AppCompatImageView iconView, 
            NavBarLayout navBarLayout, ProgressBar progress, ConstraintLayout contentLayout, 
            AppCompatTextView actionText, AppCompatTextView footerText, 
            TextView emptyText, WebView webView) {
        // Passing 0 as the count of observable local fields means the base class tracks no
        // observables, which matches subclasses whose onFieldChange returns false.
        super(bindingComponent, rootView, 0);
        this.bannerAdLayout = bannerAdLayout;
        this.titleText = titleText;
        this.failedLayout = failedLayout;
        this.iconView = iconView;
        this.navBarLayout = navBarLayout;
        this.progress = progress;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.webView = webView;
    }
}
