package app.stream

import android.content.Context
import android.content.Intent
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity

/**
 * Opens a network stream URL in the stream player. NetworkStreamActivity reads key_stream_url,
 * key_from and key_entrance; [fromInput] tells a freshly typed link from one picked in the history.
 */
object StreamLauncher {
    @JvmStatic
    fun start(context: Context, url: String, fromInput: Boolean) {
        val intent = Intent(context, NetworkStreamActivity::class.java)
        intent.putExtra("key_stream_url", url)
        intent.putExtra("key_from", if (fromInput) "input" else "history")
        intent.putExtra("key_entrance", "network_stream")
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
