/*
 * Reacts to the splash screen view being attached under the activity's decor view. When a
 * SplashScreenView child arrives, it computes the root view's system window insets against an
 * unbounded rectangle, then clears the decor view's hierarchy listener so later child additions
 * are ignored. SplashScreenHelper installs it during setup.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.synerix.android.vidma.player.FirstActivity

class SplashHierarchyListener(
    val owner: SplashScreenHelper,
    val activity: FirstActivity
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        // 我们监听到了 splash viewadded 事件
        if (child is SplashScreenView) {
            val windowInsets = WindowInsets.Builder().build()
            // The rectangle spans the full Int range, so computeSystemWindowInsets starts from an
            // unlimited area.
            val availableRect = Rect(
                Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE
            )
            val consumedWindowInsets = child.rootView.computeSystemWindowInsets(
                windowInsets, availableRect
            )
            if (windowInsets === consumedWindowInsets && availableRect.isEmpty) {
            }

            // 监听一次，那第一次就不监听了
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        // no op action
    }

}
