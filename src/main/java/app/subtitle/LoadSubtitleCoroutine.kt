/*
 * Hands a subtitle track to SubtitleViewHandler.onSubtitleAdded on the main dispatcher. It can be
 * called directly or launched as a coroutine block, and both paths do the same work.
 */
package app.subtitle

import android.content.Context
import app.data.SubtitleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSubtitleCoroutine(
    private val track: SubtitleBean,
    private val viewModel: SubtitleViewHandler,
    private val context: Context,
    private val callback: () -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form launchers use; [continuation] is not needed. */
    constructor(
        track: SubtitleBean,
        viewModel: SubtitleViewHandler,
        context: Context,
        callback: () -> Unit,
        @Suppress("UNUSED_PARAMETER") continuation: Any?
    ) : this(track, viewModel, context, callback)

    /** Launched as a coroutine block: does the same as [invoke]. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // onSubtitleAdded always runs on the main thread with the context and callback given here,
        // whatever dispatcher the caller is on.
        withContext(Dispatchers.Main){
            viewModel.onSubtitleAdded(context, track, callback)
        }
    }
}
