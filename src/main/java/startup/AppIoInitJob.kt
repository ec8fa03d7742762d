package startup

import android.app.Application
import com.synerix.android.downloader.NovaDownloader

/**
 * Start-up work App runs on the IO dispatcher in every process: starts the downloader engine
 * (Aria) and registers the downloader's task listener.
 */
class AppIoInitJob(private val app: Application) {
    suspend fun run() {
        NovaDownloader.initAria(app)
        NovaDownloader.registerDownloadListener()
    }
}
