/*
 * Holds the "download_to_album" flag from "downloader_preferences" in LiveData, read once at
 * construction, false when unset.
 */
package settings

import android.content.Context
import androidx.lifecycle.MutableLiveData

class AlbumDownloadSetting(val appContext: Context) {

    val downloadToAlbum = MutableLiveData(
        appContext.getSharedPreferences(
            "downloader_preferences",
            Context.MODE_PRIVATE
        ).getBoolean("download_to_album", false)
    )
}
