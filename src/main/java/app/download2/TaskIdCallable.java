/*
 * Defers building a message about a task id until invoke. Kinds 0 to 5 select the pause, audio
 * pause, audio resume, update-info, start and stop descriptions from NovaDownloader. Any other
 * kind falls to NovaTask.buildAddSpeedMessage. The id is a primitive long, so it is never null.
 */
package app.download2;

import com.synerix.android.downloader.NovaDownloader;
import com.synerix.android.downloader.db.task.NovaTask;

/**
 * Producer callable for task id lambdas.
 */
public final class TaskIdCallable implements kotlin.jvm.functions.Function0<Object> {
    public final long taskId;
    public final int kind;

    public TaskIdCallable(long taskId, int kind) {
        this.kind = kind;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NovaDownloader.describePauseTask(taskId);
            case 1: return NovaDownloader.describePauseAudioTask(taskId);
            case 2: return NovaDownloader.describeResumeAudioTask(taskId);
            case 3: return NovaDownloader.describeUpdateTaskInfo(taskId);
            case 4: return NovaDownloader.describeTaskStart(taskId);
            case 5: return NovaDownloader.describeTaskStop(taskId);
            default: return NovaTask.buildAddSpeedMessage(taskId);
        }
    }
}
