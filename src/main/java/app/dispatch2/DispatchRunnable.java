/*
 * Defers one call into a web fragment or merge dialog: run switches on the fixed index, casts
 * target and argument to the types that branch needs, and makes a single call; any other index
 * throws IllegalArgumentException.
 */
package app.dispatch2;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import app.download.ui.MergeTaskDialog;

import free.video.downloader.converter.music.web.ui.WebFragment;

import java.util.List;

/**
 * Runs one of several deferred actions, chosen by {@code index}, on a target with an argument.
 */
public final class DispatchRunnable implements Runnable {
    public final Object argument;
    public final int index;
    public final Object target;

    /**
     * The first parameter becomes the target and the third the argument, unlike the field order.
     */
    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.index = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        String url = null;
        int which = this.index;
        switch (which) {
            case 20:
                ((WebFragment) this.target).search((String) this.argument);
                return;
            case 21:
                // A null request or a null Uri leaves url null, so search still runs, with null.
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.argument;
                if (webResourceRequest != null) {
                    Uri requestUrl = webResourceRequest.getUrl();
                    if (requestUrl != null) {
                        url = requestUrl.toString();
                    }
                }
                ((WebFragment) this.target).search(url);
                return;
            case 24:
                ((MergeTaskDialog) this.target).updateEmptyState((List) this.argument, true);
                return;
            default:
                // The player, job-scheduler and messaging indices were library internals; see
                // DispatchRunnableLibraryParts.java.
                throw new IllegalArgumentException("Unknown dispatch index " + which);
        }
    }
}
