package display

import android.content.res.Resources

/**
 * Density-independent pixels to whole pixels on this screen, rounded: 8f.dp is 22 at density 2.75.
 */
val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
