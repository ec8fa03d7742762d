package app.player;

import android.view.View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import analytics.AnalyticsHolder;
import app.webview.base.BaseWebView;

/**
 * Base for several holder variants chosen by kind. The type of payload depends on kind and on
 * which constructor was used, and most methods cast payload without checking it.
 */
public abstract class AbstractPlayerHolder {
    public final int kind;
    public Object payload;

    public AbstractPlayerHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public AbstractPlayerHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public void onMessage(String message) {}

    /** The page the login web view is on changed to url. */
    public void onInfo(String url) {}

    /** Checks the login state again (on page load and when the screen resumes). */
    public void prepareInternal() {}

    /**
     * A null button is ignored. The value 8 is View.GONE, so the button also stops taking layout
     * space.
     */
    public void hideButton(FloatingActionButton button) {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * The URL is logged at level 6 before loading. Payload is replaced by the web view, so any
     * casts of payload to another type fail after this call.
     */
    public void loadUrl(BaseWebView webView, String url) {
        AnalyticsHolder.eventBus.log("loadUrl " + url);
        payload = webView;
        webView.loadUrl(url);
    }
}
