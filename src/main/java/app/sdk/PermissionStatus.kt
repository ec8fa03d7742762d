package app.sdk

import android.os.Build
import android.os.Environment

/** Storage access the app holds without asking per permission. */
object PermissionStatus {
    /**
     * Whether all-files access is granted (Android 11 and above). Below that it never is, and the
     * caller falls back to checking the runtime storage permissions.
     */
    @JvmStatic
    fun isGranted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
}
