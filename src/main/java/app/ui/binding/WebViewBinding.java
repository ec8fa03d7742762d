package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * divider is held as a plain View. All three fields are set once in the constructor.
 */
public abstract class WebViewBinding extends c0.q_2 {
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final WebView webView;
    
    public WebViewBinding(c0.e_2 bindingComponent, View rootView, 
            View divider, ConstraintLayout contentLayout, WebView webView) {
        super(rootView, 0, bindingComponent);
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
}
