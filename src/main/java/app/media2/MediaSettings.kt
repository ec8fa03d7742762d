package app.media2

import androidx.lifecycle.MutableLiveData

/** Display settings of the media lists, shared by the settings screen and the lists. */
object MediaSettings {
    /** Whether the recently-played row / thumbnails are shown; the same state GlobalConfig holds. */
    val showThumbnail: MutableLiveData<Boolean>
        get() = GlobalConfig.showThumbnailLiveData

    /** Whether list items show their file size. */
    val showFileSize: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    /** Whether hidden (dot) files are listed; loaded from PreferenceKeys.showHiddenFilesKey. */
    @JvmStatic
    var showHiddenFiles: Boolean = false
}
