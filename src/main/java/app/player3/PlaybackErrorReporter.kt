/*
 * Reports a playback failure in two ways: as a "dev_player_on_error" analytics event sent through
 * the view, then as a Crashlytics non-fatal exception. The constructor holds the failing uri and
 * the player's what/extra codes, and report() is the only public entry point. A file is valid only
 * when it can be found and holds at least about 1 KB; a missing uri also counts as valid.
 */
package app.player3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.URLUtil
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.media.AdEventTracker
import java.io.File
import java.io.FileNotFoundException

class PlaybackErrorReporter(
    private val context: Context,
    private val view: GestureControlVideoView,
    private val player: IMediaPlayer,
    private val uri: Uri?,
    private val what: Int,
    private val extra: Int
) {
    fun report() {
        val isValid = hasValidFile()
        view.reportEvent("dev_player_on_error", Bundle().also { b ->
            b.putString("from", view.channel)
            b.putString("result", AdEventTracker.resultName(what))
            b.putString("reason", AdEventTracker.reasonName(extra))
            b.putString("player", if (player !is VidmaMediaPlayer) "media3" else "vidma")
            b.putString("valid_file", if (isValid) "yes" else "no")
            view.fillMediaInfo(b)
        })
        // Any exception while gathering file facts or recording is swallowed, so reporting an
        // error cannot crash the caller.
        runCatching {
            // A non-empty videoPath marks local playback. Otherwise exists and length stay false
            // and 0.
            val isLocal = !TextUtils.isEmpty(view.videoPath)
            var exists = false
            var length = 0L
            if (isLocal) {
                try {
                    val path = view.videoPath
                    if (path != null) {
                        val file = File(path)
                        exists = file.exists()
                        length = file.length()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The exception class sorts reports: IllegalAccessException for network streams,
            // IllegalStateException when view.flag is set, and RuntimeException otherwise. Only
            // the last two carry the local file facts.
            if ("network_stream" == view.channel) {
                FirebaseCrashlytics.getInstance().recordException(IllegalAccessException("play stream video error, what:$what, extra:$extra, uri:$uri"))
            } else if (view.flag) {
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("play share video error:what:$what, extra:$extra, uri:$uri, isLocalPath = $isLocal, exists = $exists, length = $length"))
            } else {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("play video error:what:$what, extra:$extra, uri:$uri, isLocalPath = $isLocal, exists = $exists, length = $length"))
            }
        }
    }

    private fun hasValidFile(): Boolean {
        // Without a uri there is nothing to check, so the file counts as valid.
        val uri = this.uri ?: return true
        return try {
            if (URLUtil.isFileUrl(uri.toString())) {
                val file = File(uri.path ?: "")
                file.exists() && file.length() > 1024L
            } else if (uri.toString() != view.videoPath) {
                hasValidDescriptor(uri)
            } else {
                val path = uri.path
                val file = if (path == null) null else File(path)
                file != null && file.exists() && file.length() >= 1024L
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun hasValidDescriptor(uri: Uri): Boolean {
        var pfd: ParcelFileDescriptor? = null
        return try {
            pfd = context.contentResolver.openFileDescriptor(uri, "r")
            // A null descriptor counts as invalid.
            pfd?.let { it.statSize >= 1024L } ?: false
        } catch (e: FileNotFoundException) {
            false
        } finally {
            pfd?.close()
        }
    }
}
