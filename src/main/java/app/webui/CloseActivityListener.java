/*
 * Closes the given WebViewActivity when the view it listens to is clicked, by calling finish() on
 * that activity.
 */
package app.webui;

import android.view.View;

import com.synerix.android.downloader.privacy.ui.web.WebViewActivity;

public final class CloseActivityListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public CloseActivityListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
