package themedata

import app.data.ThemeBean

/**
 * Where one theme's resource download stands, keyed by its zip URL in the download registry:
 * percent done, whether it has finished, whether it succeeded, and the stored theme it gave.
 */
class ThemeDownloadState(val url: String) {
    var progress: Int = 0
    var finished: Boolean = false
    var success: Boolean = false
    var theme: ThemeBean? = null

    val isFinished: Boolean
        get() = finished

    val isSuccess: Boolean
        get() = success
}
