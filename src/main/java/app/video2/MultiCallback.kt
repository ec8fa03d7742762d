package app.video2

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One callback object serves several interfaces. Each method casts target to the type it needs, so
 * the wrong target fails with ClassCastException.
 */
class MultiCallback(private val target: Any) : ActivityResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {

    /** The kind is the one of the shared callback numbering (29: pull to refresh a video list). */
    constructor(kind: Int, target: Any) : this(target)

    /**
     * The pending action runs only on RESULT_OK. It is cleared before it runs, so it can fire at
     * most once.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as VideoListFragment
        if (result.resultCode == Activity.RESULT_OK) {
            val action = fragment.pendingAction
            fragment.pendingAction = null
            if (action != null) {
                action()
            }
        } else {
            fragment.pendingAction = null
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        val fragment = target as VideoFragment
        val titles = HomeTabLoader(fragment, 3).invoke() as List<*>
        // An index past the end of the list leaves the tab untouched instead of throwing.
        if (index < titles.size) {
            tab.setText(titles.get(index) as CharSequence)
        }
    }

    /** Pull to refresh on the video list: the videos are loaded again, without the loading state. */
    override fun onRefresh() {
        val fragment = target as RecentPlayFragment
        fragment.getViewModel().loadVideos(false)
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
