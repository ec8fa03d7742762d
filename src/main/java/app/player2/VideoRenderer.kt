package app.player2

import android.view.SurfaceHolder
import android.view.View

/**
 * The view a PlayerCore draws video into. It sizes itself to the video's size, sample aspect
 * ratio and rotation, and tells its callbacks when its surface comes and goes.
 */
interface VideoRenderer {
    val view: View

    /** True while the surface must first be resized to the video before playback may start. */
    fun requiresVideoSize(): Boolean

    /** True when the surface can be drawn to as it is. */
    fun hasSurface(): Boolean = !requiresVideoSize()

    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    fun setVideoSampleAspectRatio(videoSarNum: Int, videoSarDen: Int)

    fun setVideoRotation(degree: Int)

    /**
     * How the picture fills the view: 0 fit inside, 1 fill (cropped), 2 the video's own size,
     * 3 and 6 stretched to the view, 4 a 16:9 and 5 a 4:3 picture fitted inside.
     */
    fun setAspectRatio(mode: Int) {}

    fun addRenderCallback(callback: Callback)

    fun removeRenderCallback(callback: Callback)

    interface Callback {
        fun onSurfaceCreated(holder: MediaTypeSwitchMap, width: Int, height: Int)

        fun onSurfaceChanged(holder: MediaTypeSwitchMap, format: Int, width: Int, height: Int)

        fun onSurfaceDestroyed(holder: MediaTypeSwitchMap)
    }
}
