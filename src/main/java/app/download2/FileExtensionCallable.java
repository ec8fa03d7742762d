/*
 * Produces, on invoke, a message about a destination file and its extension. Kind 0 hands both to
 * NovaDownloader.describeMoveToPrivateDest, while any other kind concatenates them directly; there
 * a null file or extension prints as null.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;

import java.io.File;

/**
 * Producer callable for destination-file lambdas.
 */
public final class FileExtensionCallable implements kotlin.jvm.functions.Function0<Object> {
    public final String fileExtension;
    public final File destFile;
    public final int kind;

    public FileExtensionCallable(File destFile, String fileExtension, int kind) {
        this.kind = kind;
        this.fileExtension = fileExtension;
        this.destFile = destFile;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeMoveToPrivateDest(destFile, fileExtension);
            default: return "NovaDownloadTT:: download: fileExtension: " + fileExtension + ", destFile: " + destFile;
        }
    }
}
