/*
 * Passes player callbacks for authentication, render size and internal exceptions to listeners
 * held by PlayerCore. Internal exceptions are also used to retry preparing the player.
 */
package app.player2

import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.synerix.android.meidalibs.listener.OnRenderSizeChangeListener

class PlayerEventForwarder(private val owner: PlayerCore) :
    IMediaPlayer.OnMediaInternalExceptionListener,
    OnRenderSizeChangeListener,
    VidmaMediaPlayer.OnAuthenticationListener {

    override fun onAuthentication(authenticated: Boolean) {
        owner.authenticationListener?.onAuthentication(authenticated)
    }

    override fun onInternalException(player: IMediaPlayer, code: Int) {
        // The retry runs only for this code, and only when the owner has set retryPending.
        if (code != 34001 || !owner.retryPending) {
            return
        }
        owner.releasePlayer(false, false)
        // The flag is cleared before prepare, so a second failure with the same code does not
        // retry again until the flag is set once more.
        owner.retryPending = false
        owner.prepare(owner.mPlayOptions, true)
    }

    override fun onRenderSizeChange(width: Int, height: Int) {
        owner.renderSizeListener?.onRenderSizeChange(width, height)
    }
}
