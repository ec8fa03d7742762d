package app.player2

import android.util.Log
import app.util3.AppHelpers
import app.player3.VideoPlayerView

class RenderSurfaceHandler(private val owner: VideoPlayerView) {

    fun onSurfaceChanged(surface: MediaTypeSwitchMap, width: Int, height: Int) {
        if (AppHelpers.isLoggable(Log.DEBUG)) {
            Log.d(owner.tag, "onSurfaceChanged: w = " + width + ",h = " + height)
        }

        // Callbacks from a surface whose renderer is no longer current are ignored, so they cannot
        // overwrite the stored size.
        if (surface.renderer() != owner.renderer) {
            if (AppHelpers.isLoggable(Log.DEBUG)) Log.d(owner.tag, RenderCallbackMessage.SURFACE_CHANGED())
            return
        }

        owner.surfaceWidth = width
        owner.surfaceHeight = height

        val isInPlaybackState = owner.state == 3
        // Starts only when the surface matches the video size, unless the renderer does not need
        // it.
        val hasValidSize = !owner.renderer!!.requiresVideoSize() || (owner.videoWidth == width && owner.videoHeight == height)

        if (owner.player != null && isInPlaybackState && hasValidSize) {
            val targetPos = owner.pendingSeek
            // Zero means no pending seek.
            if (targetPos != 0) {
                owner.seekTo(targetPos)
            }
            owner.start2()
        }

        owner.refresh()
    }

    fun onSurfaceCreated(surface: MediaTypeSwitchMap) {
        // Same stale-renderer guard as in onSurfaceChanged.
        if (surface.renderer() != owner.renderer) {
            if (AppHelpers.isLoggable(Log.DEBUG)) Log.d(owner.tag, RenderCallbackMessage.SURFACE_CREATED())
            return
        }

        owner.surface = surface

        val player = owner.player
        if (player != null) {
            surface.bindPlayer(player)
        } else {
            // With no player yet, the selection is opened now that a surface exists.
            owner.openSelection(owner.selection, false)
        }
    }
}
