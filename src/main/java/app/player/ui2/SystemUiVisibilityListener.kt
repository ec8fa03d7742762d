/*
 * Reacts to system UI visibility changes by re-applying layout, but only when the fullscreen bit
 * is clear in the new flags. kind must match target's real class, because the cast throws
 * ClassCastException otherwise.
 */
package app.player.ui2

import android.view.View
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

/**
 * Re-applies the player layout once the fullscreen flag has been cleared.
 * [kind] 0 targets a [NetworkStreamActivity], any other value a [VidmaVideoActivity].
 */
class SystemUiVisibilityListener(
    private val target: PipActivityBase,
    private val kind: Int
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        when (kind) {
            0 -> {
                // Example: visibility 0, with the bars shown, passes this check. Any value with
                // SYSTEM_UI_FLAG_FULLSCREEN set skips the relayout.
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    val act =
                        target as NetworkStreamActivity
                    act.getViewModel().applyOrientationLayout(act, act.binding)
                }
            }
            else -> {
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    val act =
                        target as VidmaVideoActivity
                    // The video activity uses the insets method, the same one
                    // OrientationChangeTask calls.
                    act.getViewModel().applyInsetsToLayout(act, act.binding)
                }
            }
        }
    }
}
