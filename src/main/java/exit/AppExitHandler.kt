package exit

import com.synerix.android.downloader.NovaDownloader

/**
 * Work done when the user leaves the app from the home screen: the downloader's task listener,
 * registered at start, is unregistered.
 */
object AppExitHandler {
    @JvmStatic
    fun beforeExit() {
        if (NovaDownloader.couldDestroyAria) {
            NovaDownloader.unregisterDownloadListener()
        }
    }
}
