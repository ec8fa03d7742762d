/*
 * Draws list dividers with the drawable that DividerItemDecoration provides, inset from the
 * leading edge by dividerStart and optionally stopping before the last item. The addStartSpace and
 * startSpace setters keep dividerStart in step with each other. onDraw walks the laid-out children
 * in order and places each divider along the child's decorated edge, shifted by the child's
 * current translation. It clips to the padding whenever the list clips to padding.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {

    val orientation: Int = 1

    /**
     * When true, the loop stops at the first child whose adapter position equals itemCount - 1, so
     * neither that child nor any later one gets a divider. With no adapter, the compared value is
     * -1.
     */
    var skipLast: Boolean = false

    /**
     * Left inset applied to every divider. For example, startSpace 16 with addStartSpace on gives
     * 16, and turning addStartSpace off gives 0.
     */
    var dividerStart: Int = 0

    /** Whether dividers are inset by [startSpace] from the leading edge (as dividerStart). */
    var addStartSpace: Boolean = false
        set(value) {
            field = value
            dividerStart = if (value) startSpace else 0
        }

    /** The inset used while [addStartSpace] is on. */
    var startSpace: Int = 0
        set(value) {
            field = value
            if (addStartSpace) dividerStart = value
        }

    // The theme's listDivider is read, and a missing one logged, by DividerItemDecoration itself.

    // Reused rect for the decorated bounds of each child
    val bounds = lazy { Rect() }

    public override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn without a layout manager or a drawable.
        if (parent.layoutManager != null) {
            val drawable = drawable
            if (drawable != null) {
                if (orientation == 1) {
                    // The save and restore pair limits the padding clip to this draw pass.
                    c.save()
                    val left: Int
                    val right: Int
                    if (parent.clipToPadding) {
                        left = parent.paddingLeft
                        right = parent.width - parent.paddingRight
                        c.clipRect(
                            left, parent.paddingTop, right,
                            parent.height - parent.paddingBottom
                        )
                    } else {
                        left = 0
                        right = parent.width
                    }
                    // y is the divider's left edge: the start of the drawable area plus
                    // dividerStart.
                    val y = left + dividerStart
                    val childCount = parent.childCount

                    for (pos in 0 until childCount) {
                        val child = parent.getChildAt(pos) as View

                        if (!skipLast || parent.getChildAdapterPosition(child) != (parent.adapter?.itemCount ?: 0) - 1) {
                            // bounds is reused for every child, so each call overwrites the
                            // previous child's rectangle.
                            parent.getDecoratedBoundsWithMargins(child, bounds.value)
                            // Adding the rounded translationY keeps the divider with a child that
                            // is moving. For example, bounds bottom 300 and translationY 12.4 give
                            // 312, so a 2 px drawable covers 310 to 312.
                            val bottom = (bounds.value as Rect).bottom + Math.round(child.translationY)
                            drawable.setBounds(y, bottom - drawable.intrinsicHeight, right, bottom)
                            drawable.draw(c)
                        } else {
                            break
                        }
                    }
                    c.restore()
                } else {
                    c.save()
                    val top: Int
                    val bottom: Int
                    if (parent.clipToPadding) {
                        top = parent.paddingTop
                        bottom = parent.height - parent.paddingBottom
                        c.clipRect(
                            parent.paddingLeft, top, parent.width - parent.paddingRight,
                            bottom
                        )
                    } else {
                        top = 0
                        bottom = parent.height
                    }
                    val childCount = parent.childCount
                    for (pos in 0 until childCount) {
                        val child = parent.getChildAt(pos) as View

                        if (!skipLast || parent.getChildAdapterPosition(child) != (parent.adapter?.itemCount ?: 0) - 1) {
                            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds.value)
                            // In this orientation the divider is a vertical strip of the
                            // drawable's intrinsic width. It ends at the child's right edge plus
                            // translationX and spans from top to bottom.
                            val right = (bounds.value as Rect).right + child.translationX.roundToInt()
                            val left = right - drawable.intrinsicWidth
                            drawable.setBounds(left, top, right, bottom)
                            drawable.draw(c)
                        } else {
                            break
                        }
                    }
                    c.restore()
                }
            }
        }
    }
}
