package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Base holding a loading bar, a toolbar and a WebView. The root goes to the superclass with 0 and
 * the component.
 */
public abstract class WebPageBinding extends q_2 {

    public final ProgressBar loadingBar;

    public final Toolbar toolbar;

    public final WebView webView;

    public WebPageBinding(final e_2 mBindingComponent, final View view,
            final ProgressBar loadingBar, final Toolbar toolbar, final WebView webView) {
        super(view, 0, mBindingComponent);
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
