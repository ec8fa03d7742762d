/*
 * Builds on demand a message from the two navigation flags canGoBack and canForward. Kind 0 passes
 * them to NovaDownloader.describeExistingMedia, and any other kind writes the notifyTapChangeInfo
 * text, printing each boolean as true or false.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;

/**
 * Producer callable for tab info lambdas.
 */
public final class TapChangeCallable implements kotlin.jvm.functions.Function0<Object> {
    public final boolean canGoBack;
    public final boolean canForward;
    public final int kind;

    public TapChangeCallable(int kind, boolean canGoBack, boolean canForward) {
        this.kind = kind;
        this.canGoBack = canGoBack;
        this.canForward = canForward;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeExistingMedia(canGoBack, canForward);
            default: return "WebFragmentModel notifyTapChangeInfo:canGoBack: " + canGoBack + ", canForward: " + canForward;
        }
    }
}
