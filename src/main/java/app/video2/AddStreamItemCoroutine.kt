package app.video2

import app.data.NetworkStreamBean
import database.DatabaseProvider
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This runs on the IO dispatcher. The database write happens here, and the list is changed only on
 * Main. A null existingItem means a new entry.
 */
suspend fun NetworkStreamFragment.addStreamItem(existingItem:NetworkStreamBean?, item: NetworkStreamBean){
    if (existingItem == null) {
        AppUtils.logEvent("vp_2_11_video_stream_add_succ")
        DatabaseProvider.getDatabase().networkStreamDao().insert(item)
        withContext(Dispatchers.Main) {
            // New entries go to the top, which matches the descending update_time order of the
            // query.
            items.add(0, item)
            adapter?.notifyItemInserted(0)

            binding.rvStream.smoothScrollToPosition(0)
        }
    } else {
        DatabaseProvider.getDatabase().networkStreamDao().update(item)
        withContext(Dispatchers.Main) {
            // This finds the row by equality with the item the dialog was opened for.
            val index = items.indexOf(existingItem)
            items[index] = item
            adapter?.notifyItemChanged(index)
        }
    }
}
