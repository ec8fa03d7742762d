/*
 * Defers building a text description of an Aria DownloadTask until invoke is called, with kind
 * picking which NovaDownloader describe method runs.
 */
package app.download2;

import com.arialyy.aria.core.task.DownloadTask;
import com.synerix.android.downloader.NovaDownloader;

/**
 * Producer callable for Aria download-task lambdas.
 */
public final class DownloadTaskCallable implements kotlin.jvm.functions.Function0<Object> {
    public final DownloadTask downloadTask;
    public final int kind;

    public DownloadTaskCallable(DownloadTask downloadTask, int kind) {
        this.kind = kind;
        this.downloadTask = downloadTask;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to progress, pre, fail and running. Any other value, not only 4, falls
        // through to the wait description.
        switch (kind) {
            case 0: return NovaDownloader.describeTaskProgress(downloadTask);
            case 1: return NovaDownloader.describeTaskPre(downloadTask);
            case 2: return NovaDownloader.describeTaskFail(downloadTask);
            case 3: return NovaDownloader.describeTaskRunning(downloadTask);
            default: return NovaDownloader.describeTaskWait(downloadTask);
        }
    }
}
