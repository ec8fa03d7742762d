package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtils {
    /**
     * What is known of a media file: whether it exists, its size in bytes and its display name.
     */
    class FileInfo(@JvmField val exists: Boolean, @JvmField val size: Long, @JvmField val name: String?)

    /** The file name a URL points at: its last path segment, without query or fragment. */
    @JvmStatic
    fun filePath(url: String): String =
        url.substringBefore('#').substringBefore('?').trimEnd('/').substringAfterLast('/')

    /** The same as [filePath]: the file name a media URL points at. */
    @JvmStatic
    fun extractFileName(url: String): String = filePath(url)

    /**
     * Looks up a file given as a content:// URI, a file:// URI or a plain path. Null for an empty
     * argument or a content URI the resolver cannot read.
     */
    @JvmStatic
    fun queryFileInfo(context: Context, uriOrPath: String?): FileInfo? {
        if (uriOrPath.isNullOrEmpty()) return null
        val uri = Uri.parse(uriOrPath)
        if (uri.scheme == "content") {
            return try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        FileInfo(false, 0L, null)
                    } else {
                        FileInfo(true, if (cursor.isNull(0)) 0L else cursor.getLong(0), cursor.getString(1))
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
        val file = File(if (uri.scheme == "file") uri.path ?: uriOrPath else uriOrPath)
        return FileInfo(file.exists(), file.length(), file.name)
    }

    /**
     * Deletes a file given as a content URI or a path; true when it is gone.
     */
    @JvmStatic
    fun deleteFile(context: Context, uriOrPath: String?): Boolean {
        if (uriOrPath.isNullOrEmpty()) return false
        val uri = Uri.parse(uriOrPath)
        return try {
            if (uri.scheme == "content") {
                context.contentResolver.delete(uri, null, null) > 0
            } else {
                val file = File(if (uri.scheme == "file") uri.path ?: uriOrPath else uriOrPath)
                !file.exists() || file.delete()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Checks off the main thread that the file at [uriOrPath] (content URI or path) still exists
     * and can be read, then hands the result to [callback] on the main thread.
     */
    @JvmStatic
    fun runAsync(context: Context, uriOrPath: String?, callback: (app.access.AccessResult?) -> Any?) {
        val appContext = context.applicationContext ?: context
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        Thread {
            val info = queryFileInfo(appContext, uriOrPath)
            val granted = info != null && info.exists
            main.post { callback(app.access.AccessResult(granted)) }
        }.start()
    }

    /**
     * Splits a file name at its last dot into the base name and the extension with its dot:
     * "clip.mp4" gives ("clip", ".mp4"); a name without an extension (or a leading dot only, as in
     * ".nomedia") gives (name, "").
     */
    @JvmStatic
    fun splitFileName(name: String?): Pair<String, String> {
        val n = name ?: ""
        val dot = n.lastIndexOf('.')
        return if (dot <= 0) n to "" else n.substring(0, dot) to n.substring(dot)
    }
}
