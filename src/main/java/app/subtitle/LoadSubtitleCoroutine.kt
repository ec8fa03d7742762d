package app.subtitle

import android.content.Context
import app.data.SubtitleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs AddSubtitleCoroutine on the main dispatcher, whichever dispatcher the caller launched from.
 */
class LoadSubtitleCoroutine(
    private val track: SubtitleBean,
    private val viewModel: SubtitleViewHandler,
    private val context: Context,
    private val callback: () -> Unit
){
    suspend operator fun invoke() {
        withContext(Dispatchers.Main){
            viewModel.onSubtitleAdded(context, track, callback)
        }
    }
}
