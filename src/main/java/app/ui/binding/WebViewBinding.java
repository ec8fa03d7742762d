/*
 * Abstract holder for a divider view, a ConstraintLayout and a WebView, each stored once in a
 * final field. divider is typed as a plain View, so any view can fill it. The 0 passed up
 * registers no observables.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class WebViewBinding extends ViewDataBinding {
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final WebView webView;
    
    public WebViewBinding(DataBindingComponent bindingComponent, View rootView, 
            View divider, ConstraintLayout contentLayout, WebView webView) {
        super(bindingComponent, rootView, 0);
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
}
