package app.prineren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.audio.ui.AudioPlayerManager
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import free.video.downloader.converter.music.main.WebMainActivity
import app.tls.AppHelper
import app.media2.GlobalConfig
import java.util.Locale

/**
 * Opens a link typed as a network stream: a direct media link in the network-stream player, any
 * other link in the in-app browser. Taken out of the ViewUtilsBase bucket (its caller named it
 * ViewUtilsBase.openNetworkStream), so that the bucket's small helpers (newLazy, closeFinally)
 * do not wait for the player and browser screens these open.
 */
object NetworkStreamOpener {
        // Direct stream links open in the player, everything else goes to the in-app browser.
        @JvmStatic
        fun openNetworkStream(context: Context, url: String, isFirstLink: Boolean) {
            GlobalConfig.navBarLiveData.value = true
            var isPlayable = false
            if (!TextUtils.isEmpty(url)) {
                // Locale.ROOT keeps the lowercasing independent of the device language.
                val lowerCase = url.lowercase(Locale.ROOT)
                // rtmp, rtsp and .m3u8 links count as playable whatever their scheme. Other links
                // need an http or https prefix and one of the listed extensions.
                if (lowerCase.startsWith("rtmp://") || lowerCase.startsWith("rtsp://")
                    || lowerCase.endsWith(".m3u8")
                ) {
                    isPlayable = true
                }
            }
            if (!isPlayable && !TextUtils.isEmpty(url)) {
                val lowerCase = url.lowercase(Locale.ROOT)
                if (lowerCase.startsWith("http") && (lowerCase.endsWith(".mp4")
                            || lowerCase.endsWith(".flv") || lowerCase.endsWith(".m3u")
                            || lowerCase.endsWith(".m3u8"))
                ) {
                    isPlayable = true
                }
            }
            // Empty and unrecognised links open in the browser with the raw url after a short
            // toast.
            if (!isPlayable) {
                val unsupportedLinkToast = Toast.makeText(context, 2132018010, 0)
                unsupportedLinkToast.show()
                val intent = Intent(context, WebMainActivity::class.java)
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("input_url", url)
                intent.putExtra("input_from", "network_stream")
                context.startActivity(intent)
                return
            }
            // If the libraries fail to load, nothing is opened.
            if (AppHelper.loadAvLibraries(context)) {
                // startActivityForResult exists only on Activity, so other contexts start the
                // player without a result.
                if (context is Activity) {
                    context.startActivityForResult(
                        createNetworkStreamIntent(context, url, isFirstLink),
                        4097
                    )
                } else {
                    context.startActivity(
                        createNetworkStreamIntent(context, url, isFirstLink)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }

        @JvmStatic
        fun createNetworkStreamIntent(context: Context, url: String, isFirstLink: Boolean): Intent {
            // AudioPlayerManager is reset each time an intent is built, even if that intent is
            // never started.
            AudioPlayerManager.reset()
            val intent = Intent(context, NetworkStreamActivity::class.java)
            intent.putExtra("key_orientation", 0)
            intent.putExtra("key_stream_url", url)
            intent.putExtra("key_first_link", isFirstLink)
            return intent
        }
}
