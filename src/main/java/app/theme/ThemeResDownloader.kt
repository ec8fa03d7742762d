/*
 * Downloads one theme resource. invoke logs the url at verbose level, creates a download task that
 * saves the url into dirPath, and runs it with a ThemeDownloadTask that carries the
 * ThemeTaskComplete state, the url, dirPath and the ThemeItem.
 */
package app.theme

import android.util.Log
import app.util3.AppHelpers
import app.download.ResourceDownloader
import com.synerix.android.vidma.player.theme.data.ThemeItem
import theme.download.ThemeDownloadTask
import java.io.File

internal class ThemeResDownloader(
    private val dirPath: String,
    private val url: String,
    private val item: ThemeItem
) {
    suspend operator fun invoke() {
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v("ThemeResDownloader", "req start:${url}")
        }
        val downloadTask = ResourceDownloader.createDownloadTask(
            file = File(dirPath), url = url
        )
        downloadTask.execute(
            ThemeDownloadTask(
                taskState = ThemeTaskComplete,
                url = url,
                filePosition = dirPath,
                bean = item
            )
        )
    }
}
