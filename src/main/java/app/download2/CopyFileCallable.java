/*
 * Builds, when invoked, a message about copying a file to a Uri. Kind 0 delegates to
 * NovaDownloader.describeMergeResult, and every other kind formats the handleComplete text itself.
 */
package app.download2;

import android.net.Uri;

import com.synerix.android.downloader.NovaDownloader;

import java.io.File;

/**
 * Producer callable for file-copy lambdas.
 */
public final class CopyFileCallable implements kotlin.jvm.functions.Function0<Object> {
    public final File file;
    public final Uri uri;
    public final int kind;

    public CopyFileCallable(File file, Uri uri, int kind) {
        this.kind = kind;
        this.file = file;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeMergeResult(file, uri);
            // file must be non-null on this branch, since its absolute path is read.
            default: return "NovaDownloadTT:: handleComplete: NovaDownloader.copyFile: " + file.getAbsolutePath() + "->" + uri;
        }
    }
}
