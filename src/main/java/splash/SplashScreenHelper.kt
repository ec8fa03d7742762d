/*
 * Hooks splash-screen handling into FirstActivity as an OperationFuture. setup applies the theme
 * and registers SplashHierarchyListener on the decor view, so it must run before the splash view
 * is added for that listener to see it. setCallback stores the dispatch holder and attaches a
 * MediaTypeSwitchMap pre-draw listener to the content view.
 */
package splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.db.dao.OperationFuture
import app.tasks.DispatchRunnable as DispatchHolder
import com.synerix.android.vidma.player.FirstActivity

class SplashScreenHelper(activity: FirstActivity) : OperationFuture(activity) {
    var preDrawListener: MediaTypeSwitchMap? = null
    val hierarchyListener = SplashHierarchyListener(this, activity)

    override fun setup() {
        (activity as FirstActivity).let { firstActivity ->
            firstActivity.theme.run {
                applyTheme(this, TypedValue())
            }
            // 我们对 splash-screen 父布局也就是 activity 的 root-view 监听其 child 的变化
            // 就是为监听 splash-screen 的 added 事件
            (firstActivity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
        }
    }

    override fun setCallback(holder: DispatchHolder) {
        callback = holder
        val rootView = (activity as FirstActivity).findViewById<View>(android.R.id.content)
        val viewTreeObserver: ViewTreeObserver = rootView.viewTreeObserver
        // Any listener from an earlier setCallback is removed first, so repeated calls leave one
        // pre-draw listener on the current observer. Removal is skipped when the observer is no
        // longer alive, because a dead ViewTreeObserver throws on use.
        if (preDrawListener != null) {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
        preDrawListener = MediaTypeSwitchMap(this, rootView, 1)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }
}
