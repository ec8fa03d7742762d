package app.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.AppUtils

/**
 * Looks up a downloaded file off the main thread and hands the result (a storage.StorageInfo, or
 * null when the path is empty or the provider has no row) to the callback on the main thread,
 * while the activity is alive.
 */
object StorageChecker {
    @JvmStatic
    fun checkStorage(activity: Activity, localUri: String?, callback: (Any?) -> Any?) {
        (activity as AppCompatActivity).lifecycleScope.launch {
            val info = withContext(Dispatchers.IO) { AppUtils.queryFileInfo(activity, localUri) }
            callback(info)
        }
    }
}
