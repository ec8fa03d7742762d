/*
 * Routes one Task completion by type. Types 0 to 2 ignore whether the task succeeded: 0 hands the
 * Intent to RefreshScanCoroutine, 1 completes a holder's TaskCompletionSource with null, and 2
 * cancels a ScheduledFuture. Any other type turns the task into a parser result for the callback.
 */
package app.dispatch4

import android.content.Intent
import androidx.recyclerview.widget.d_2
import app.download.ui.ParserCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import free.video.downloader.converter.music.brasatro.server.bean.ParserState
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import free.video.downloader.converter.music.brasatro.server.bean.ServerResponseData
import java.util.concurrent.ScheduledFuture

class TaskCompletionDispatcher(
    @JvmField val type: Int,
    @JvmField val source: Any?
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        when (type) {
            0 -> (source as Intent).let(RefreshScanCoroutine::handleIntent)
            // trySetResult returns false instead of throwing if the source is already complete.
            1 -> (source as TaskCompletionHolder).completionSource.trySetResult(null)
            // Passing false lets a task that is already running finish rather than interrupting
            // it.
            2 -> (source as ScheduledFuture<*>).cancel(false)
            else -> {
                val holder = source as d_2
                val callback = holder.b as ParserCallback
                // A failed task and a null result both report FAIL. Only a successful, non-null
                // result reports SUCCESS with the data.
                if (task.isSuccessful) {
                    val data = task.result as ServerResponseData?
                    if (data == null) {
                        callback.onResult(ParserStateBean<ServerResponseData>(ParserState.FAIL))
                    } else {
                        callback.onResult(ParserStateBean(ParserState.SUCCESS, data))
                    }
                } else {
                    callback.onResult(ParserStateBean<ServerResponseData>(ParserState.FAIL))
                }
            }
        }
    }
}
