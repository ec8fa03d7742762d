/*
 * Keeps the video's pixel size, sample aspect ratio, rotation and aspect mode in fields, and each
 * setter calls requestLayout so that onMeasure recomputes the view's size from all of them
 * together. The SurfaceHolder's created, changed and destroyed events are wrapped in one
 * MediaTypeSwitchMap, which is kept in holderRef while the surface lives and passed to every
 * registered callback. A callback added while holderRef is set is told at once about the existing
 * surface.
 */
package app.player2

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A SurfaceView [VideoRenderer]: measures itself to fit the video's display aspect ratio inside
 * the space it is given, and forwards its SurfaceHolder's life cycle to the callbacks.
 */
class SurfaceRenderer(context: Context) : SurfaceView(context), VideoRenderer, SurfaceHolder.Callback {
    private var videoWidth = 0
    private var videoHeight = 0
    private var sarNum = 0
    private var sarDen = 0
    private var rotation = 0
    private var aspectMode = 0
    private var holderRef: MediaTypeSwitchMap? = null
    /**
     * A copy-on-write list lets a callback add or remove callbacks while they are being notified,
     * since each loop walks a snapshot.
     */
    private val callbacks = CopyOnWriteArrayList<VideoRenderer.Callback>()

    init {
        holder.addCallback(this)
    }

    override val view: View
        get() = this

    // A SurfaceView's buffer is resized with setFixedSize, so it must follow the video size first.
    override fun requiresVideoSize(): Boolean = true

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        // Zero or negative sizes are ignored, so the last valid size stays in force.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            holder.setFixedSize(videoWidth, videoHeight)
            requestLayout()
        }
    }

    override fun setVideoSampleAspectRatio(videoSarNum: Int, videoSarDen: Int) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            sarNum = videoSarNum
            sarDen = videoSarDen
            requestLayout()
        }
    }

    override fun setAspectRatio(mode: Int) {
        aspectMode = mode
        requestLayout()
    }

    // A SurfaceView cannot be rotated; the rotation only swaps the measured sides.
    override fun setVideoRotation(degree: Int) {
        rotation = degree
        requestLayout()
    }

    override fun addRenderCallback(callback: VideoRenderer.Callback) {
        callbacks.add(callback)
        // A late callback gets the view's current size, whereas surfaceCreated reports 0 by 0.
        holderRef?.let { callback.onSurfaceCreated(it, width, height) }
    }

    override fun removeRenderCallback(callback: VideoRenderer.Callback) {
        callbacks.remove(callback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Until a video size and bounded space are both known, the default SurfaceView measuring
        // applies.
        if (videoWidth <= 0 || videoHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var displayWidth = videoWidth.toFloat()
        // The width is stretched by the sample aspect ratio, so a 480 pixel width with ratio 4:3
        // becomes 640.
        if (sarNum > 0 && sarDen > 0) displayWidth = displayWidth * sarNum / sarDen
        var displayHeight = videoHeight.toFloat()
        if (rotation == 90 || rotation == 270) {
            val swap = displayWidth
            displayWidth = displayHeight
            displayHeight = swap
        }
        when (aspectMode) {
            3, 6 -> {
                setMeasuredDimension(maxWidth, maxHeight)
                return
            }
            4, 5 -> {
                // A fixed picture shape, turned with the video when it is rotated.
                val landscape = displayWidth >= displayHeight
                val wide = if (aspectMode == 4) 16f else 4f
                val high = if (aspectMode == 4) 9f else 3f
                displayWidth = if (landscape) wide else high
                displayHeight = if (landscape) high else wide
            }
        }
        // Any other mode fits inside. A 1280x720 video in 1000x1000 gets scale min(0.78125, 1.39)
        // = 0.78125 and measures 1000x562, or 562x1000 when rotated 90 degrees. Mode 1 takes the
        // larger ratio, so the view overflows one side, and mode 2 never scales above 1.
        val scale = when (aspectMode) {
            1 -> maxOf(maxWidth / displayWidth, maxHeight / displayHeight)
            2 -> minOf(1f, maxWidth / displayWidth, maxHeight / displayHeight)
            else -> minOf(maxWidth / displayWidth, maxHeight / displayHeight)
        }
        setMeasuredDimension((displayWidth * scale).toInt(), (displayHeight * scale).toInt())
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val ref = MediaTypeSwitchMap(this, holder)
        holderRef = ref
        for (callback in callbacks) callback.onSurfaceCreated(ref, 0, 0)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // If surfaceCreated was missed, the wrapper is made here and kept.
        val ref = holderRef ?: MediaTypeSwitchMap(this, holder).also { holderRef = it }
        for (callback in callbacks) callback.onSurfaceChanged(ref, format, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val ref = holderRef ?: MediaTypeSwitchMap(this, holder)
        // holderRef is cleared before the callbacks are notified, so a callback added during
        // destruction is not told about a surface.
        holderRef = null
        for (callback in callbacks) callback.onSurfaceDestroyed(ref)
    }
}
