package app.video2

import app.data.NetworkStreamBean
import database.DatabaseProvider
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This runs on the IO dispatcher. The database write happens here; the list comes from the
 * fragment's Room observer, which submits it to the adapter. A null existingItem means a new entry.
 */
suspend fun NetworkStreamFragment.addStreamItem(existingItem:NetworkStreamBean?, item: NetworkStreamBean){
    if (existingItem == null) {
        AppUtils.logEvent("vp_2_11_video_stream_add_succ")
        DatabaseProvider.getDatabase().networkStreamDao().insert(item)
        withContext(Dispatchers.Main) {
            // New entries go to the top, which matches the descending update_time order of the
            // query.
            binding.rvStream.smoothScrollToPosition(0)
        }
    } else {
        // The observer submits the changed row in its place.
        DatabaseProvider.getDatabase().networkStreamDao().update(item)
    }
}
