package app.permission

import android.Manifest
import android.os.Build

/**
 * The permissions the browser screen needs to save downloads: the media permissions from
 * Android 13, else external storage read and write.
 */
object StoragePermissions {
    @JvmStatic
    val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
}
