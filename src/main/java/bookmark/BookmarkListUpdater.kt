package bookmark

import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import app.data.Bookmark

class BookmarkListUpdater(
    private val activity: BookMarkListActivity,
    private val items: List<Bookmark>
) {
    suspend fun update() {
        // update data source
        activity.selectedItems.clear()
        activity.selectedItems.addAll(items)
        val binding = activity.binding
        val list = binding.itemList
        val adapter = list.adapter as BookmarkListAdapter
        // The same list instance is resubmitted, which the differ ignores: the rows are redrawn here.
        adapter.submitList(activity.selectedItems)
        adapter.notifyDataSetChanged()
    }
}
