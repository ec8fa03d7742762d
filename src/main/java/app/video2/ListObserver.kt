/*
 * Updates RecentPlayFragment from three LiveData sources, and kind picks the branch: 0 redraws the
 * row for a media id, 1 shows or hides the recent plays row, and any other value switches grid
 * mode. Each observer is registered with observeForever, so every branch first checks isAdded.
 */
package app.video2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import app.media3.MediaInfo2 as VideoItem
import app.player.ui2.MediaInfoCache

class ListObserver(
    val fragment: RecentPlayFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val mediaId = o as Long
                if (fragment.isAdded && mediaId > 0L) {
                    fragment.listAdapter()?.apply {
                        val list = (differ as AsyncListDiffer<*>).currentList
                        // Only the first row with a matching id is redrawn; for example, id 42 at
                        // index 3 gives notifyItemChanged(3).
                        val pos = list.indexOfFirst { (it as VideoItem).id == mediaId }
                        if (pos >= 0) notifyItemChanged(pos)
                    }
                    // The 0 posted here comes back through this branch and is dropped by the
                    // mediaId > 0 check.
                    MediaInfoCache.updatedId.postValue(0L)
                }
            }
            1 -> {
                val canRemove = o as Boolean
                if (fragment.isAdded) {
                    val adapter = fragment.binding.rvRecently.adapter as DownloadProgressAdapter?
                    val hasData = !(adapter?.differ as AsyncListDiffer<*>?)?.currentList.isNullOrEmpty()
                    // The row shows only when it is enabled and the recent list is non-empty; a
                    // missing adapter counts as empty.
                    fragment.setRecentVisible(canRemove && hasData)
                }
            }
            else -> {
                val gridMode = o as Boolean
                // Equal values are skipped, so a repeated setting does not rebind every row.
                if (fragment.isAdded && gridMode != fragment.gridMode) {
                    fragment.gridMode = gridMode
                    fragment.listAdapter()?.notifyDataSetChanged()
                }
            }
        }
    }
}
