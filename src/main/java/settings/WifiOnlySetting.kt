/*
 * Holds the "wifi_only" flag from "downloader_preferences" in LiveData, read once at construction,
 * true when unset.
 */
package settings

import android.content.Context
import androidx.lifecycle.MutableLiveData

class WifiOnlySetting(val appContext: Context) {

    val wifiOnly = MutableLiveData(
        appContext.getSharedPreferences(
            "downloader_preferences",
            Context.MODE_PRIVATE
        ).getBoolean("wifi_only", true)
    )

}
