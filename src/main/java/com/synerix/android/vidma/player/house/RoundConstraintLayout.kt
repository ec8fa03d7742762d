/*
 * Draws a ConstraintLayout with per-corner radii and a stroke, all held and rendered by a
 * RoundHelper. The helper is set up with the XML attributes at construction and is given the new
 * size on each onSizeChanged. Each draw saves a layer over the helper's bounds, draws the children
 * into it, then hands the canvas to finishDraw. Each setter writes helper fields and, once the
 * helper has a view, reruns updateSize with the current size and invalidates so the change appears
 * on the next frame.
 */
package com.synerix.android.vidma.player.house

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import utils.ActivityUtils
import widget.RoundHelper

class RoundConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, -1) {

    private val roundHelper = RoundHelper()
    init {
        roundHelper.setup(context, attrs, this)
    }


    override fun draw(canvas: Canvas) {
        with(roundHelper) {
            val bounds = bounds
            // The layer has to be saved before super.draw so the children are drawn into it and
            // finishDraw can work on them as one image; it covers only the helper's bounds.
            canvas.saveLayer(
                bounds,
                null,
                Canvas.ALL_SAVE_FLAG
            )
            super.draw(canvas)
            finishDraw(canvas)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Keeps the helper's stored size in step with the view after every layout change.
        roundHelper.updateSize(w, h)
    }

    /************setters */

    fun setRadius(radius: Float) {
        // Unlike the other setters, this passes the value straight to the helper with no dp2px
        // conversion and no invalidate here.
        roundHelper.setRadius(radius)
    }

    fun setRadiusTop(r: Float) {
        roundHelper.apply {
            // With no context yet, the setter returns silently and leaves the radii unchanged; r
            // is taken in dp and converted by dp2px.
            val ctx = this.context ?: return
            val radius = ActivityUtils.dp2px(ctx, r)
            this.topRight= radius
            this.topLeft= radius
            // Before the helper has a view, the values are only stored and nothing is redrawn.
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    fun setRadiusBottom(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            val radius = ActivityUtils.dp2px(ctx, r)
            this.bottomRight= radius
            this.bottomLeft= radius
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    /**
     * Sets both left corners to one radius, following the same pattern as setRadiusTop.
     */
    fun setRadiusLeft(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            val radius = ActivityUtils.dp2px(ctx, r)
            this.bottomLeft= radius
            this.topLeft= radius
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    fun setRadiusRight(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            val radius = ActivityUtils.dp2px(ctx, r)
            this.bottomRight= radius
            this.topRight= radius
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    /**
     * Each single-corner setter changes only its own field and leaves the other three corners as
     * they were.
     */
    fun setRadiusTopLeft(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            this.topLeft= ActivityUtils.dp2px(ctx, r)
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    fun setRadiusTopRight(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            this.topRight= ActivityUtils.dp2px(ctx, r)
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }
    fun setRadiusBottomLeft(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            this.bottomLeft= ActivityUtils.dp2px(ctx, r)
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    fun setRadiusBottomRight(r: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            this.bottomRight= ActivityUtils.dp2px(ctx, r)
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    fun setStrokeWidth(strokeWidth: Float) {
        roundHelper.apply {
            val ctx = this.context ?: return
            // The stroke width goes through dp2px like the radii, so it is also skipped when there
            // is no context.
            this.strokeWidth= ActivityUtils.dp2px(ctx, strokeWidth)
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }

    fun setStrokeColor(strokeColor: Int) {
        roundHelper.apply {
            // The color int is stored as given, with no context check, so it is kept even before
            // the helper has a context.
            this.strokeColor= strokeColor
            if (this.view != null) {
                this.updateSize(this.width, this.height)
                this.view?.invalidate()
            }
        }
    }
}
