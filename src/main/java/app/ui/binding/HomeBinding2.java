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

/**
 * Eleven views kept as final fields, each set once in the constructor with no null checks.
 */
public abstract class HomeBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final LinearLayoutCompat toolbarLayout;
    public final AppCompatImageView iconView;
    public final NavBarLayout navBar;
    public final ProgressBar loadingBar;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView actionText;
    public final AppCompatTextView footerText;
    public final TextView emptyText;
    public final WebView webView;
    
    /**
     * rootLayout and contentLayout share a type, as do titleText, actionText and footerText. Only
     * argument position tells them apart, so callers must keep the order.
     */
    public HomeBinding2(DataBindingComponent bindingComponent, View rootView, 
            ConstraintLayout rootLayout, AppCompatTextView titleText, 
            LinearLayoutCompat toolbarLayout, AppCompatImageView iconView, 
            NavBarLayout navBar, ProgressBar loadingBar, ConstraintLayout contentLayout, 
            AppCompatTextView actionText, AppCompatTextView footerText, 
            TextView emptyText, WebView webView) {
        super(bindingComponent, rootView, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.iconView = iconView;
        this.navBar = navBar;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.webView = webView;
    }
}
