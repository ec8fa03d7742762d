package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The display name the content provider reports for [uri] (OpenableColumns.DISPLAY_NAME); for a
 * file uri, or when the provider has no such column, the last path segment. Empty when neither is
 * known.
 */
fun getDisplayName(context: Context, uri: Uri): String {
    if (uri.scheme == "content") {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) {
                cursor.getString(index)?.let { return it }
            }
        }
    }
    return uri.lastPathSegment ?: ""
}
