/*
 * Keeps play records in memory, keyed by media id, with the current id as LiveData; recordPlay
 * writes a record to the database in a coroutine on scope.
 */
package app.player.ui2

import androidx.lifecycle.MutableLiveData
import app.data.RecentlyPlayBean
import database.DatabaseProvider
import app.prefs.scope
import kotlinx.coroutines.launch

object MediaInfoCache {

    @JvmField val infoCache = hashMapOf<Long, RecentlyPlayBean>()

    val currentId = MutableLiveData(0L)

    fun recordPlay(info: RecentlyPlayBean) {
        scope.launch {
            DatabaseProvider.getInstance().recentlyPlayDao().update(info)
        }

    }

    fun findByDisplayName(uri: String): List<RecentlyPlayBean> {
        // Matches on uri, not display name, and returns every cached record with that exact uri,
        // or an empty list.
        val matchedMediaInfo = infoCache.filterValues { it.uri == uri }
        return matchedMediaInfo.values.toList()
    }
}
