/*
 * Routes four AndroidX and Material callbacks through one object: each override casts target to
 * the single screen type it serves and acts on that screen directly. The activity-result path runs
 * or drops a pending listener, the tab path labels tabs from a title list, and the insets path
 * pushes an input below the status bar. The refresh path uses kind to pick which screen reloads.
 * If target is the wrong type for the callback that fires, the cast throws ClassCastException.
 */
package app.dispatch5

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.library.ui.AudioFragment
import app.library.ui.BaseRecyclerFragment
import com.bumptech.glide.AppUtils
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTagLambda
import app.home.HomePage
import app.video2.RecentPlayFragment
import app.ui.FolderPage
import com.synerix.android.lib.feedback.FeedbackActivity

class MultiCallback(kind: Int, target: Any?) : OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only onRefresh reads this; the other callbacks ignore it.
     */
    @JvmField val kind = kind
    @JvmField val target = target

    override fun onActivityResult(result: ActivityResult) {
        val host = target as BaseRecyclerFragment
        // -1 is Activity.RESULT_OK, and any other code drops the pending action without running
        // it. The listener is cleared before it is invoked, so it runs at most once and any
        // listener it sets while running is kept.
        if (result.resultCode == -1) {
            val action = host.listener
            host.listener = null
            action?.invoke()
        } else {
            host.listener = null
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val page = target as AudioFragment
        // A position past the end of the title list leaves the tab text unset instead of throwing.
        if (position < page.tabTitles.size) {
            tab.setText(page.tabTitles[position])
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val feedbackActivity = target as FeedbackActivity
        val content = feedbackActivity.feedbackBinding.contentInput
        val params = content.layoutParams as ViewGroup.MarginLayoutParams
        // This is the status-bar height in pixels, added to 46dp converted with +0.5 rounding; for
        // example, density 2.75 gives 126.5 + 0.5 = 127 px, and a 66 px bar makes the margin 193
        // px.
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // keep the content 46dp below the top inset
        params.topMargin = (46.0F * Resources.getSystem().displayMetrics.density + 0.5F).toInt() + top
        content.layoutParams = params
        feedbackActivity.feedbackBinding.root.requestLayout()
        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onRefresh() {
        // Any kind other than 18 or 21 falls through to the recent-play branch.
        when (kind) {
            18 -> {
                val page = target as HomePage
                page.reloadData()
                page.updateViews()
            }
            21 -> (target as FolderPage).requireHost().loadVideos(false)
            else -> {
                AppUtils.logEventWithBuilder("vp_1_5_home_refresh", EventTagLambda(29))
                val page = target as RecentPlayFragment
                // The shared media list reloads without the loading state; the page redraws from it.
                page.viewModel.loadVideos(false)
            }
        }
    }

}
