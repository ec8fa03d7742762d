package app.player.ui2

import android.support.v4.media.session.MediaSessionCompat

/**
 * The media session's transport controls of a player screen in picture-in-picture: play, pause
 * and stop go to the screen's playback hooks.
 */
class MoveFileJob(private val activity: PipActivityBase) : MediaSessionCompat.Callback() {
    override fun onPlay() {
        activity.onPlaybackResume()
    }

    override fun onPause() {
        activity.onPlaybackPause()
    }

    override fun onStop() {
        activity.onPlaybackStop()
    }
}
