/*
 * Handles surface events for PlayerCore's current render view. A callback from any other renderer
 * is logged and ignored. Surface creation binds an existing player or prepares a new one. A
 * surface change records the size and may start playback.
 */
package app.player2

import android.util.Log
import app.util3.AppHelpers

class RenderSurfaceHandler(private val owner: PlayerCore) {

    fun onSurfaceChanged(surface: MediaTypeSwitchMap, width: Int, height: Int) {
        if (AppHelpers.isLoggable(Log.DEBUG)) {
            Log.d(PlayerCore.TAG, "onSurfaceChanged: w = " + width + ",h = " + height)
        }

        if (surface.renderer() != owner.mRenderView) {
            if (AppHelpers.isLoggable(Log.DEBUG)) Log.d(PlayerCore.TAG, RenderCallbackMessage.SURFACE_CHANGED())
            return
        }

        owner.mSurfaceWidth = width
        owner.mSurfaceHeight = height

        val isInPlaybackState = owner.mCurrentState == 3
        // A renderer that does not need the video size always passes. Otherwise the sizes must
        // match: a 1920x1080 video on a 1280x720 surface does not start, so the method only calls
        // refresh.
        val hasValidSize = !owner.mRenderView!!.requiresVideoSize() || (owner.mVideoWidth == width && owner.mVideoHeight == height)

        if (owner.mMediaPlayer != null && isInPlaybackState && hasValidSize) {
            val targetPos = owner.mSeekWhenPrepared
            // A pending seek position is applied before start, so playback begins there instead of
            // at 0.
            if (targetPos != 0) {
                owner.seekTo(targetPos.toLong())
            }
            owner.start()
        }

        owner.refresh()
    }

    fun onSurfaceCreated(surface: MediaTypeSwitchMap) {
        if (surface.renderer() != owner.mRenderView) {
            if (AppHelpers.isLoggable(Log.DEBUG)) Log.d(PlayerCore.TAG, RenderCallbackMessage.SURFACE_CREATED())
            return
        }

        owner.mSurfaceHolder = surface

        val player = owner.mMediaPlayer
        if (player != null) {
            surface.bindPlayer(player)
        } else {
            // With no player yet, prepare is called with false, which takes the non-retry path.
            owner.prepare(owner.mPlayOptions, false)
        }
    }
}
