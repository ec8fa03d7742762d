package platform

import android.content.Context
import android.content.res.Resources

/** Height in px of the status bar, read from the platform dimen; 0 when the platform has none. */
fun Resources.getStatusBarHeight(): Int {
    val id = getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}

/** Height in px of the navigation bar, read from the platform dimen; 0 when the platform has none. */
fun Context.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
