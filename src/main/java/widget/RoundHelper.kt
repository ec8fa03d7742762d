package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Rounds the corners of the view it is set up on and draws an optional border. The view saves a
 * layer over bounds, draws itself into it, and calls finishDraw, which cuts the four corners
 * (radii in pixels: topLeft, topRight, bottomRight, bottomLeft) out of the layer, restores it and
 * strokes the outline. updateSize rebuilds the paths; the owner calls it from onSizeChanged and
 * after changing a radius or the stroke.
 */
class RoundHelper {
    var context: Context? = null
    var view: View? = null
    var width = 0
    var height = 0
    var topLeft = 0f
    var topRight = 0f
    var bottomLeft = 0f
    var bottomRight = 0f
    var strokeWidth = 0f
    var strokeColor = Color.WHITE

    val bounds = RectF()
    private val cornerPath = Path()
    private val strokePath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setup(context: Context, attrs: AttributeSet?, view: View) {
        this.context = context
        this.view = view
    }

    /** The same radius, in pixels, on all four corners. */
    fun setRadius(radius: Float) {
        topLeft = radius
        topRight = radius
        bottomLeft = radius
        bottomRight = radius
        if (view != null) {
            updateSize(width, height)
            view?.invalidate()
        }
    }

    fun updateSize(w: Int, h: Int) {
        width = w
        height = h
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        val radii = floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        // The corners to cut: the whole rectangle minus the rounded one.
        val rounded = Path().apply { addRoundRect(bounds, radii, Path.Direction.CW) }
        cornerPath.reset()
        cornerPath.addRect(bounds, Path.Direction.CW)
        cornerPath.op(rounded, Path.Op.DIFFERENCE)
        // The border runs half its width inside the edge so none of it is clipped.
        val half = strokeWidth / 2
        strokePath.reset()
        strokePath.addRoundRect(
            RectF(half, half, w - half, h - half), radii, Path.Direction.CW
        )
    }

    fun finishDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawPath(cornerPath, paint)
        paint.xfermode = null
        canvas.restore()
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.drawPath(strokePath, paint)
        }
    }
}
