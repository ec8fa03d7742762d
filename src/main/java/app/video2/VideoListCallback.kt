/*
 * Handles the lifecycle-bound LiveData values that RecentPlayFragment subscribes to, and kind
 * picks the branch: 0 is the loading flag, 1 the recent plays rows, 2 the video list, and any
 * other value the list style.
 */
package app.video2

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.room.y_2
import com.synerix.android.vidma.player.R
import app.media2.GlobalConfig

class VideoListCallback(
    val fragment: RecentPlayFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                if (o as Boolean) {
                    fragment.getViewModel().loadVideos(false)
                }
            }
            1 -> {
                val data = o as List<*>
                // The row shows only when there are rows and the recent setting is exactly true; a
                // null setting hides it.
                val canShow = data.isNotEmpty() && GlobalConfig.recentEnabled.value == true
                fragment.setRecentVisible(canShow)
                val adapter = fragment.binding.rvRecently.adapter as DownloadProgressAdapter?
                if (adapter != null) {
                    @Suppress("UNCHECKED_CAST")
                    (adapter.differ as AsyncListDiffer<Any?>).submitList(data as List<Any?>, y_2(data, 17, fragment))
                }
            }
            2 -> {
                val data = o as List<*>
                // Only the first list goes in with append false, because showTips is cleared right
                // after it.
                fragment.submitVideos(data, !fragment.showTips).also {
                    fragment.showTips = false
                }
            }
            else -> {
                // Style 2 means grid; null or any other value falls back to list, with the
                // matching toolbar icon.
                val loaded = o as Int?
                if (loaded?.equals(2) == true) {
                    fragment.applyGridMode()
                } else {
                    fragment.applyListMode()
                }
                val iconRes = if (loaded?.equals(2) == true) R.drawable.ic_toolbar_grid else R.drawable.ic_toolbar_grid2
                (fragment.binding.header.ivLayout as AppCompatImageView).setImageResource(iconRes)

                // The current videos are resubmitted so they rebind under the new layout; an empty
                // or null list is skipped.
                val listData = fragment.getViewModel().videos().value as List<*>?
                if (!listData.isNullOrEmpty()) {
                    fragment.submitVideos(listData, !fragment.showTips)
                    fragment.showTips = false
                }
            }
        }
    }
}
