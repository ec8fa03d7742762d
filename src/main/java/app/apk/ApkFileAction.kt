package app.apk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a downloaded APK to the system package installer. [path] is a content URI or a plain file
 * path; a plain path is shared through the app's FileProvider (authority "<package>.fileProvider",
 * as the share action uses). [newTask] adds FLAG_ACTIVITY_NEW_TASK for non-activity contexts.
 * [kind] is the caller's action code and is only logged.
 */
class ApkFileAction(
    private val context: Context,
    private val newTask: Boolean,
    private val path: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        try {
            val uri: Uri = if (URLUtil.isContentUrl(path)) {
                Uri.parse(path)
            } else {
                FileProvider.getUriForFile(context, context.packageName + ".fileProvider", File(path))
            }
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // No installer, or the path lies outside the provider's roots: nothing is installed.
            Log.w("ApkFileAction", "install ($kind) failed for $path: $e")
        }
    }
}
