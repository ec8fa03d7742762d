/*
 * Holds a task id and an untyped payload whose required type depends on kind. Kind 0 casts the
 * payload to an Aria DownloadTask for describeTaskComplete, and any other kind casts it to
 * NovaTask for buildGetSpeedMessage.
 */
package app.download2;

import com.arialyy.aria.core.task.DownloadTask;
import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.downloader.db.task.NovaTask;

/**
 * Producer callable for task-object lambdas shared by Aria and Nova task flows.
 */
public final class TaskObjectCallable implements kotlin.jvm.functions.Function0<Object> {
    public final long taskId;
    public final int kind;
    public final Object payload;

    public TaskObjectCallable(long taskId, Object payload, int kind) {
        this.kind = kind;
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describeTaskComplete(taskId, (DownloadTask) payload);
            // A payload of the wrong type for the kind throws ClassCastException at invoke, not at
            // construction.
            default: return NovaTask.buildGetSpeedMessage(taskId, (NovaTask) payload);
        }
    }
}
