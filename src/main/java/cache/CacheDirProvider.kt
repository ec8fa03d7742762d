package cache

import android.content.Context
import java.io.File

/**
 * The download cache folder: the app's own folder on external storage, read once on first use.
 * App sets appContext at start; null when external storage is not mounted.
 */
object CacheDirProvider {
    @JvmField
    var appContext: Context? = null

    @JvmField
    val cacheDir: Lazy<File?> = lazy { appContext?.externalCacheDir }
}
