package app.player2

import android.view.SurfaceHolder
import com.synerix.android.media.player.IMediaPlayer

/**
 * One surface of a [VideoRenderer], as handed to its callbacks: bindPlayer points a player's
 * video output at it.
 */
class MediaTypeSwitchMap(private val renderer: VideoRenderer, val surfaceHolder: SurfaceHolder?) {

    fun renderer(): VideoRenderer = renderer

    fun bindPlayer(player: IMediaPlayer?) {
        player?.setDisplay(surfaceHolder)
    }
}
