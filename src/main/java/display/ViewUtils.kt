package display

import android.content.res.Resources

object ViewUtils {
    /**
     * The screen's longer side in pixels (its height in portrait), so a popup sized from it has
     * the same size in either orientation.
     */
    @JvmStatic
    fun getMaxWidth(): Int {
        val metrics = Resources.getSystem().displayMetrics
        return Math.max(metrics.widthPixels, metrics.heightPixels)
    }
}
