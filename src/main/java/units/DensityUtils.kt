package units

import android.content.res.Resources
import android.util.TypedValue

object DensityUtils {
    /**
     * dp to whole pixels on the device's display.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
