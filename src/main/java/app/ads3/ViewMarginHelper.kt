package app.ads3

import android.view.View
import android.view.ViewGroup

/**
 * Sets some margins of a view that has MarginLayoutParams and leaves the others as they are; a
 * view with other layout params is left unchanged. updateMargins and setMargins do the same.
 */
object ViewMarginHelper {
    @JvmStatic
    fun updateMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
        view.layoutParams = params
    }

    @JvmStatic
    fun setMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        updateMargins(view, left, top, right, bottom)
}
