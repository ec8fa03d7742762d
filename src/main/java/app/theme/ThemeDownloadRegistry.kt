package app.theme

import androidx.lifecycle.MutableLiveData
import themedata.ThemeDownloadState
import java.util.concurrent.ConcurrentHashMap

/**
 * The theme resource downloads of this process: their states keyed by zip URL, and each state
 * change (progress, end, outcome) as it happens, for the theme chooser to redraw.
 */
object ThemeDownloadRegistry {
    @JvmField
    val stateMap = ConcurrentHashMap<String, ThemeDownloadState>()

    @JvmField
    val downloadLiveData = MutableLiveData<ThemeDownloadState>()
}
