/*
 * Imports a subtitle file the user picked. It checks the URI path and the provider's display name
 * for an .srt or .ass ending. A match is copied by copySubtitleToDir on the IO dispatcher, and the
 * result goes to the callback through a DispatchCallback. Any other file, or any thrown error,
 * shows the failure toast through the view handler.
 */
package app.subtitle

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.ui.callback.DispatchCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.media.MenuActionHandler
import java.io.File
import java.util.Locale

class ImportSubtitleCoroutine(
    private val uri: Uri,
    private val context: Context,
    private val viewModel: SubtitleViewHandler,
    private val callback: MenuActionHandler
) {
    suspend operator fun invoke() {
        // Lowercasing lets "Movie.SRT" match ".srt". A null path becomes the text "null", which
        // matches neither suffix.
        val path = uri.path.toString().lowercase(Locale.ROOT)
        // The suffix is used only for the fallback file name, and unknown types default to ".srt".
        val suffix = if (path.endsWith(".srt") || path.endsWith(".ass")) {
            if (path.endsWith(".ass")) ".ass" else ".srt"
        } else {
            ".srt"
        }
        try {
            // The fallback name is a millisecond timestamp plus the suffix. It is replaced by the
            // provider's display name when that name is usable.
            var name = "${System.currentTimeMillis()}$suffix"
            var isSubtile = path.endsWith(".srt") || path.endsWith(".ass")

            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor.use {
                    if (it.moveToFirst()) {
                        val colDisplayName = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (colDisplayName >= 0) {
                            // File(...).name keeps only the last path segment, so "a/b.srt"
                            // becomes "b.srt". Blank names, "." and ".." are then rejected.
                            val displayName = File(it.getString(colDisplayName)).name
                            if (displayName.isNotBlank() && displayName != "." && displayName != "..") {
                                name = displayName
                            }
                            if (name.endsWith(".srt") || name.endsWith(".ass")) {
                                isSubtile = true
                            }
                        }
                    }
                }
            }
            cursor?.close()

            if (isSubtile) {
                val onSuccess = DispatchCallback(23, callback)
                withContext(Dispatchers.IO){
                    onSuccess.invoke(copySubtitleToDir(context, uri, name))
                }
            } else {
                viewModel.showToast(context)
            }
        } catch (e: Throwable) {
            // Catching Throwable means a failed query, a failed copy or a callback error all end
            // in the same failure toast.
            e.printStackTrace()
            viewModel.showToast(context)
        }
    }
}
