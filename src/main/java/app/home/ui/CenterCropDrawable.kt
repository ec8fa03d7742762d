/*
 * Draws a bitmap scaled to cover its bounds and centred, cropping the overflow on one axis. Alpha
 * and color filter go to the shared paint, and the matrix is reused on every draw.
 */
package app.home.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.max

/** 将位图居中裁剪到绘制区域（类似 CSS 的 background-position: center） */
class CenterCropDrawable(val bitmap: Bitmap) : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val matrix = Matrix()

    override fun draw(canvas: Canvas) {
        runCatching {
          val bw = bitmap.width
          val bh = bitmap.height
          val bounds = bounds
          val dstW = bounds.width().toFloat()
          val dstH = bounds.height().toFloat()

          // 以较大倍率缩放，确保完全覆盖并居中裁剪
          val scale = max(dstW / bw, dstH / bh)
          // Example: a 200x100 bitmap in 100x100 bounds gets scale 1, dx -50 and dy 0, so its
          // middle half shows. Any exception thrown while drawing is swallowed by runCatching.
          val dx = (dstW - bw * scale) * 0.5f
          val dy = (dstH - bh * scale) * 0.5f

          matrix.setScale(scale, scale)
          matrix.postTranslate(dx, dy)
          canvas.drawBitmap(bitmap, matrix, paint)
        }
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
