package views

import android.view.View
import app.tls.ClickExtensions

/**
 * Click listeners for the download sheets and the downloads screen, through ClickExtensions' guard
 * against repeated taps (a second tap within 500 ms is dropped).
 */
object ClickUtils {
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        ClickExtensions.onSingleClick(view) { listener.onClick(it) }
    }
}
