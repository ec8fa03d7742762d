package startup

import android.app.Application
import com.synerix.android.downloader.NovaDownloader

/**
 * Start-up work App runs on its own scope with the IO dispatcher: loads the stored download tasks
 * into the downloader's lists.
 */
class AppScopeInitJob(private val app: Application) {
    suspend fun run() {
        if (NovaDownloader.applicationContext == null) {
            NovaDownloader.applicationContext = app
        }
        NovaDownloader.fetchAll()
    }
}
