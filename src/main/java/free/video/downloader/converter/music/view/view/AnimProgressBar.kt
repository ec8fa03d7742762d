/*
 * Draws a horizontal progress bar whose filled part, clipped to the progress fraction of the
 * width, is painted in a background color with a shine bitmap sliding across it. setProgress
 * stores the value, makes an invisible bar visible again and starts the animator, and schedules
 * hiding once the value reaches 100. The animator repeats forever and its value is never read;
 * each update frame only moves translateX by 10 pixels and invalidates, so onDraw picks up the new
 * offset. In right-to-left locales the fill grows from the right edge and the shine moves
 * leftwards.
 */
package free.video.downloader.converter.music.view.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import free.video.downloader.converter.music.R
import java.util.Locale

class AnimProgressBar(context: Context?, attrs: AttributeSet?) : View(context, attrs), ValueAnimator.AnimatorUpdateListener {

    private val clipBounds = Rect()

    private val paint = Paint()
    private val matrix = Matrix()

    private val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * Scaled to a height of 3 dp while keeping the decoded width; stays null if decoding fails,
     * and then only the fill is drawn.
     */
    private val bitmap = BitmapFactory.decodeResource(resources, if(isRtl) R.drawable.rtl_shine_bg else R.drawable.ltr_shine_bg)?.let {
        Bitmap.createScaledBitmap(it, it.width,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt(), false)
    }

    private var translateX = 0f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private val bgColor = resources.getColor(R.color.animProgressBarBg)

    private var progress: Int = 0

    fun setProgress(progress: Int) {
        // Values below 33 are raised to 33, so setProgress(10) draws a third of the bar; nothing
        // caps values above 100.
        this.progress = 33.coerceAtLeast(progress)
        // Only the INVISIBLE state, as set by the delayed hide, brings the bar back and restarts
        // the animation; a GONE bar stays gone.
        if (this.progress < 100 && visibility == View.INVISIBLE) {
            visibility = View.VISIBLE
            startAnimation()
        }
        invalidate()
        if (this.progress >= 100) {
            // Hide the bar shortly after it is full, unless the progress changed meanwhile
            postDelayed({
                if (this.progress >= 100) {
                    cancelAnimation()
                    visibility = View.INVISIBLE
                }
            }, 600)
        }
    }

    private var animator: ValueAnimator? = null

    private fun cancelAnimation() {
        animator?.run { if (isRunning) cancel() }
    }

    private fun startAnimation() {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(
                0f,
                100f
        )
        animator!!.addUpdateListener(this)
        animator!!.repeatMode = ValueAnimator.RESTART
        animator!!.repeatCount = ValueAnimator.INFINITE
        animator!!.duration = 1500L
        animator!!.interpolator = LinearInterpolator()
        animator!!.start()

    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val startTranslate = 0.1f * width
        // LTR moves right and wraps to 10% of the width once past the right edge; RTL moves left
        // and wraps to 90% once below zero.
        val transLength = if (isRtl) -10f else 10f
        if(isRtl) {
            translateX = if (translateX < 0) 0.9f * width else translateX + transLength
        }else{
            if (translateX > width) {
                translateX = startTranslate
            } else {
                translateX += transLength
            }
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        val progressFraction = progress * 1.0f / 100
        // For width 200 and progress 50, LTR fills 0 to 100 and RTL fills 100 to 200.
        val bgLeft = if (isRtl) (width * (1 - progressFraction)) else 0f
        val bgRight = if (isRtl) (width * 1f) else (width * progressFraction)

        clipBounds[bgLeft.toInt(), 0, bgRight.toInt()] = height
        canvas.clipRect(clipBounds)
        canvas.drawColor(bgColor)


        // Drawn inside the same clip, so the shine shows only over the filled part.
        matrix.setTranslate(translateX, 0f)
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint)
        }

        canvas.restore()
    }
}
