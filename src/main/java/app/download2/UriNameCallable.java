/*
 * Builds, on invoke, a message about moving a file by Uri and name. Kind 0 uses
 * NovaDownloader.describeMoveToPrivateUri and any other kind uses describeMoveToPublic. The
 * constructor takes the name before the Uri, but both describers take the Uri first.
 */
package app.download2;

import android.net.Uri;

import com.synerix.android.downloader.NovaDownloader;

/**
 * Producer callable for URI and file-name lambdas.
 */
public final class UriNameCallable implements kotlin.jvm.functions.Function0<Object> {
    public final Uri uri;
    public final String fileName;
    public final int kind;

    public UriNameCallable(String fileName, Uri uri, int kind) {
        this.kind = kind;
        this.fileName = fileName;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeMoveToPrivateUri(uri, fileName);
            default: return NovaDownloader.describeMoveToPublic(uri, fileName);
        }
    }
}
