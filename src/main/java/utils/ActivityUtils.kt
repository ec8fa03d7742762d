package utils

import android.content.Context
import android.util.TypedValue

object ActivityUtils {
    /**
     * dp to pixels on the context's display, unrounded (corner radii and stroke widths keep their
     * fractions).
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
