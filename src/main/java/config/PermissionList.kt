package config

import android.Manifest
import android.os.Build

/**
 * The storage permissions the downloader's permission page asks for: the media reads from
 * Android 13 on, the external-storage pair before.
 */
object PermissionList {
    @JvmField
    val permissions: Array<String> = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES
        )
    } else {
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
