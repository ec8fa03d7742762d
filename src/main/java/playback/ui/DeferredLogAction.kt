/*
 * Builds a value only when invoked. Modes 0 to 2 return a log message that describes the payload
 * and the flag. Any other mode treats the payload as a NetworkStreamActivity: when the flag is
 * set, it reopens the activity's stream url in WebMainActivity with "network_stream" as its source
 * and logs an event. In every such case it then finishes the activity.
 */
package playback.ui

import android.content.Intent
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.main.WebMainActivity
import kotlin.jvm.internal.Ref
import parse.ParseInfo

class DeferredLogAction(
    private val payload: Any?,
    private val flag: Boolean,
    private val mode: Int
) : Function0<Any> {

    /**
     * Takes the same values with flag and payload swapped; both constructors store them in the
     * same fields.
     */
    constructor(flag: Boolean, payload: Any?, mode: Int) : this(payload, flag, mode)

    override fun invoke(): Any = when (mode) {
        0 -> {
            "WebParentTag:: setBtnStatus: status: $payload, isForceRefresh: $flag"
        }
        1 -> {
            "WebParentTagnova1:: interceptUrl: parseCompleteListener isFromClick: $flag, count: ${(payload as Ref.IntRef).element}"
        }
        2 -> {
            "bindVideoNoAudio: it.fromUrl：${(payload as ParseInfo).fromUrl}, isMergeVideo: $flag"
        }
        else -> {
            val activity = payload as NetworkStreamActivity
            if (flag) {
                val url = activity.streamUrl
                val intent = Intent(activity, WebMainActivity::class.java).apply {
                    putExtra("input_url", url)
                    putExtra("input_from", "network_stream")
                }
                activity.startActivity(intent)
                AppUtils.logEvent("vp_2_11_video_stream_play_error_search")
            }
            activity.finish()
        }
    }
}
