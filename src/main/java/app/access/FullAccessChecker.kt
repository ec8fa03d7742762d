package app.access

import android.os.Build
import android.os.Environment

/**
 * Whether the app holds all-files access (Android 11+ "manage all files"); then the storage
 * permissions need not be asked.
 */
object FullAccessChecker {
    @JvmStatic
    fun isGranted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
}
