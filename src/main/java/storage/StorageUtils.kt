package storage

import android.os.Build
import android.os.Environment

object StorageUtils {
    /**
     * Whether the app holds all-files access (Android 11 on); the runtime permissions then need
     * no asking.
     */
    @JvmStatic
    fun check(): Boolean = Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()
}
