/*
 * Abstract binding for a web page screen that stores a ProgressBar, a Toolbar and a WebView given
 * by a subclass. It first passes the root and component to ViewDataBinding with no observed
 * fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;


public abstract class WebPageBinding extends ViewDataBinding {

    public final ProgressBar loadingBar;

    public final Toolbar toolbar;

    public final WebView webView;

    public WebPageBinding(final DataBindingComponent mBindingComponent, final View view,
            final ProgressBar loadingBar, final Toolbar toolbar, final WebView webView) {
        super(mBindingComponent, view, 0);
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
