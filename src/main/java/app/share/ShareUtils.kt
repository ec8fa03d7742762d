package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Sharing a media file with other apps: an ACTION_SEND of [uri] typed [mimeType] (a video, audio,
 * image or any-type MIME pattern), read permission granted, always through the system chooser.
 */
object ShareUtils {
    @JvmStatic
    fun shareUri(context: Context, uri: Uri, mimeType: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: Exception) {
            Log.w("ShareUtils", "no app to share $uri: $e")
        }
    }
}
