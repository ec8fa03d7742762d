package app.player

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the music player screen (VidmaAudioActivity) on what is playing; [from] names the entrance
 * that opened it, such as the audio banner of the music tab.
 */
object AudioPlayerControl {
    @JvmStatic
    fun openAudioPlayer(context: Context, from: String) {
        val intent = Intent().setClassName(context, "com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity")
        intent.putExtra("from", from)
        // A non-activity context needs a new task to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
