package app.player.ui2

import android.support.v4.media.session.MediaSessionCompat

/**
 * The media session's transport controls of a player screen in picture-in-picture, sent to the
 * hooks as the screens answer them: onPlaybackStop plays, onPlaybackResume pauses,
 * onPlaybackPause goes to the next item and onPipReady to the previous one.
 */
class MoveFileJob(private val activity: PipActivityBase) : MediaSessionCompat.Callback() {
    override fun onPlay() {
        activity.onPlaybackStop()
    }

    override fun onPause() {
        activity.onPlaybackResume()
    }

    override fun onSkipToNext() {
        activity.onPlaybackPause()
    }

    override fun onSkipToPrevious() {
        activity.onPipReady()
    }
}
