/*
 * Holds the privacy web page's close button, inner view and web view with its WebViewModel;
 * WebViewBinding fills the fields from the tagged layout and implements setViewModel.
 */
package privacybinding;

import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.webui.WebViewModel;

/**
 * The privacy web page (activity_web_view): the close button, a divider and the web view.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    public final TextView closeButton;
    public final View innerView;
    public final WebView webView;

    public WebViewModel viewModel;

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, TextView closeButton, View innerView, WebView webView) {
        // The 0 declares no observable local fields, so the binding never rebinds on a field
        // change.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.innerView = innerView;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewModel viewModel);
}
