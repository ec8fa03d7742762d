/*
 * Holds player-screen state in a ViewModel, so it outlives activity recreation. That state is the
 * aspect-ratio cycle, a pending orientation and a reused formatter for time text. It also applies
 * the full-screen window flags and bar colours, and reports whether the window has a display
 * cutout.
 */
package app.player.ui2

import android.graphics.Color
import android.os.Build
import android.view.Window
import java.util.Formatter
import java.util.Locale

open class PlayerViewModel : androidx.lifecycle.ViewModel() {
    /**
     * The array order sets the cycling order; aspectRatioIndex points into it and starts at mode
     * 0.
     */
    val aspectRatioModes: IntArray = intArrayOf(0, 6, 4, 5, 1)
    var aspectRatioIndex: Int = 0
    var formatBuilder: StringBuilder? = null
    var formatter: Formatter? = null
    var pendingOrientation: Int = -1
    /** [formatTime] for a position or duration read as milliseconds in a Long. */
    fun formatTime(time: Long): String = formatTime(time.toInt())

    fun formatTime(time: Int): String {
        // The builder and formatter are created once and reused. Formatter appends to the builder,
        // so the builder is cleared before each call.
        if (formatBuilder == null) {
            formatBuilder = StringBuilder()
            formatter = Formatter(formatBuilder, Locale.getDefault())
        }
        // Example: 3723000 ms gives 3723 s, which is 1 hour, 2 minutes and 3 seconds, shown as
        // "1:02:03". 65000 ms has no hours and is shown as "01:05".
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder?.setLength(0)
        val formatter = formatter
        return if (formatter != null) {
            if (hours > 0) {
                // format returns the Formatter itself, whose toString gives the builder contents.
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                formatter.format("%02d:%02d", minutes, seconds).toString()
            }
        } else {
            ""
        }
    }

    companion object {
        fun hasDisplayCutout(window: Window): Boolean {
            // The cutout API exists only from API 28, so earlier versions report no cutout.
            if (Build.VERSION.SDK_INT < 28) {
                return false
            }
            val rootWindowInsets = window.decorView.rootWindowInsets
            // Missing insets, cutout or rects all count as no cutout.
            return rootWindowInsets?.displayCutout?.boundingRects?.isNotEmpty() == true
        }
    }

    fun setFullScreen(window: Window, fullScreen: Boolean) {
        if (fullScreen) {
            window.decorView.systemUiVisibility = 5894
            if (Build.VERSION.SDK_INT >= 28) {
                val attributes = window.attributes
                // In full screen on API 28 and above, content may extend into the cutout along the
                // short edges.
                attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.setAttributes(attributes)
            }
        } else {
            window.decorView.systemUiVisibility = 1792
        }
        window.addFlags(Integer.MIN_VALUE)
        window.statusBarColor = Color.parseColor("#f02f2f2f")
        window.navigationBarColor = Color.parseColor("#f02f2f2f")
    }
}
