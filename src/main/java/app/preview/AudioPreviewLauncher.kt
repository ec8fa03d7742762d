package app.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.audio.ui.AudioPlayerManager
import app.media3.MediaInfo2
import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity

/** Opens the audio player screen on a playlist of downloaded audio files. */
object AudioPreviewLauncher {
    /**
     * Loads [list] (its MediaInfo2 items) as the playlist, starts playing at [index] and shows the
     * audio player; [from] travels as "key_from" like the video player's launcher.
     */
    @JvmStatic
    fun start(context: Context, from: String, list: List<*>, index: Int) {
        val media = list.filterIsInstance<MediaInfo2>()
        if (media.isEmpty()) return
        AudioPlayerManager.loadPlaylist(index.coerceIn(0, media.size - 1), media, true)
        val intent = Intent(context, VidmaAudioActivity::class.java)
        intent.putExtra("key_from", from)
        // Started from a non-activity context, the screen needs its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
