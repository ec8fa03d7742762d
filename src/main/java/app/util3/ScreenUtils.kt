package app.util3

import android.content.Context
import android.content.res.Resources

/**
 * System bar sizes the video players lay their controls out against (PreviewPlayerViewModel,
 * OrientationLayoutHelper). Heights come from the framework's own dimensions, 0 when absent.
 */
object ScreenUtils {

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int = frameworkDimen(resources, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int =
        frameworkDimen(context.resources, "navigation_bar_height")

    /**
     * True on large screens (smallest width 600dp and up): there the navigation bar stays at the
     * bottom in every rotation, so the players keep their portrait margins.
     */
    @JvmStatic
    fun hasNavBar(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    // The same three under the names OrientationLayoutHelper uses.
    @JvmStatic
    fun statusBarHeight(resources: Resources): Int = getStatusBarHeight(resources)

    @JvmStatic
    fun navigationBarHeight(context: Context): Int = getNavigationBarHeight(context)

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = hasNavBar(context)

    private fun frameworkDimen(resources: Resources, name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
