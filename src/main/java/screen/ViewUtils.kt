package screen

import android.content.res.Resources

/**
 * Screen measures for sizing sheets and dialogs.
 */
object ViewUtils {
    /** The display's height in pixels (the whole screen, as the system reports it). */
    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** [dp] in whole pixels on this display (units.DensityUtils' rounding). */
    @JvmStatic
    fun dpToPx(dp: Float): Int = units.DensityUtils.dpToPx(dp)
}
