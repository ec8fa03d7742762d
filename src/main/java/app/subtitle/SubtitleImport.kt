package app.subtitle

import android.content.Context
import android.net.Uri
import app.data.SubtitleBean
import com.bumptech.glide.AppUtils
import database.DatabaseProvider
import java.io.File
import java.io.IOException
import java.util.UUID

// The work of the subtitle import's decompiled coroutine bodies (CopyUriToFileCoroutine,
// AddSubtitleCoroutine), run by their Kotlin callers as plain suspend code.

/**
 * The folder imported and downloaded subtitle files are kept in: filesDir/subtitle (not created
 * here; callers create it before writing).
 */
fun subtitleDir(context: Context): String = context.filesDir.path + "/subtitle"

/**
 * Copies the subtitle file at [uri] into the subtitle folder as [fileName] and records it in the
 * database, replacing an earlier record of the same path. Returns the new record, or null when the
 * copy fails (a name that would leave the folder, such as "../a.srt", fails too).
 */
fun copySubtitleToDir(context: Context, uri: Uri, fileName: String): SubtitleBean? {
    return try {
        val dirPath = subtitleDir(context)
        File(dirPath).mkdirs()
        val file = File(dirPath, fileName)
        if (!file.canonicalPath.startsWith(File(dirPath).canonicalPath + File.separator)) {
            throw IOException("Invalid subtitle file name: $fileName")
        }
        file.outputStream().use { output ->
            context.contentResolver.openInputStream(uri)?.use { input -> input.copyTo(output, 8192) }
        }
        val path = "$dirPath/$fileName"
        // Both timestamps get the same random value in (-1000000, 0].
        val randomTime = (-1000000 * Math.random()).toLong()
        val subtitle = SubtitleBean(UUID.randomUUID().hashCode().toLong(), fileName, path, randomTime, randomTime)
        val dao = DatabaseProvider.getInstance().subtitleDao()
        // At most one row per path: an earlier record of this path is deleted first.
        dao.findByPath(path)?.let { dao.delete(it) }
        dao.insert(subtitle)
        subtitle
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Reports the outcome of adding a subtitle: a null one shows the failure toast; otherwise the
 * panel's listener hears of it, the add is logged and [onDone] runs.
 */
fun SubtitleViewHandler.onSubtitleAdded(context: Context, subtitle: SubtitleBean?, onDone: () -> Unit) {
    if (subtitle == null) {
        showToast(context)
    } else {
        listener?.onSubtitleAdded(subtitle)
        AppUtils.logEvent("vp_2_2_videoplayer_func_cc_local_add")
        onDone()
    }
}
