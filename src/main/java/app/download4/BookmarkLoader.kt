/*
 * Builds a one-time batch of bookmarks, writes it to the bookmark table and then calls onComplete.
 * The default search engines are queued on the first run, and the list from the remote config key
 * is queued once it parses to a non-null object. Each source has its own flag, kept both in
 * GlobalConfig and in PrefsStore, so later runs skip it. Everything runs inside runCatching, so an
 * exception ends the run silently without calling onComplete.
 */
package app.download4

import Y3.GlobalConfig
import android.text.TextUtils
import android.util.Log
import database.DatabaseProvider
import com.synerix.android.vidma.player.App
import com.synerix.android.vidma.player.home.online.bean.RemoteSuggestData
import com.google.gson.Gson
import app.data.Bookmark
import app.util3.LogUtils
import app.search2.WebSearchUtils
import p9.RemoteConfig
import app.prefs.PreferenceKeys
import app.prefs.PrefsStore
import java.util.UUID

/**
 * onComplete is called only when a run reaches its end without throwing, after the insert if there
 * was one.
 */
class BookmarkLoader(private val onComplete: () -> Unit) {

    // Inserts the default bookmarks and the remotely configured ones, each only once.
    fun load() {
        runCatching {
            val items = ArrayList<Bookmark>()
            // The flag is set before the insert at the end, so if that insert throws, the defaults
            // stay marked as added.
            if (!GlobalConfig.defaultBookmarksAdded) {
                var order = 0
                for (engine in WebSearchUtils.defaultEngines()) {
                    // Order follows the engine list: the first engine gets 0 and the third gets 2.
                    engine.order = order
                    items.add(engine)
                    order++
                }
                GlobalConfig.defaultBookmarksAdded = true
                PrefsStore.putBoolean(App.instance, PreferenceKeys.defaultBookmarksAddedKey, true)
            }
            if (!GlobalConfig.remoteBookmarksAdded) {
                val dataJson: String? = RemoteConfig.getInstance().getString("vp_extra_bookmark_list")
                if (LogUtils.isLoggable(2)) {
                    Log.v("OnlineFragment", "dataJson = $dataJson")
                }
                // A null or empty config string leaves the remote flag unset, so the next load
                // reads the config again.
                if (!TextUtils.isEmpty(dataJson)) {
                    val remoteBean = Gson().c(RemoteSuggestData::class.java, dataJson) as RemoteSuggestData?
                    if (remoteBean?.dataList != null && (remoteBean.dataList?.size ?: 0) > 0) {
                        remoteBean.dataList?.forEach { item ->
                            item.id = UUID.randomUUID().hashCode()
                            item.icon = WebSearchUtils.getEngineIconRes(item.name)
                        }
                        remoteBean.dataList?.forEachIndexed { i, item ->
                            val id = UUID.randomUUID().toString()
                            val bookmarked = item.name
                            val query = item.url
                            val now = System.currentTimeMillis()
                            // Each remote entry gets a new UUID string id, its name and url, the
                            // current time, and order i + 7: the first entry gets 7 and the third
                            // gets 9.
                            items.add(Bookmark(id, bookmarked, query, null, now, i + 7))
                        }
                    }
                    // The flag is set for any non-null parsed object, even one whose list is null
                    // or empty, so such a result is never read again.
                    if (remoteBean != null) {
                        GlobalConfig.remoteBookmarksAdded = true
                        PrefsStore.putBoolean(App.instance, PreferenceKeys.remoteBookmarksAddedKey, true)
                    }
                }
            }
            // The DAO is not called when nothing was queued.
            if (!items.isEmpty()) {
                DatabaseProvider.instance().bookmarkDao().insertAll(*items.toTypedArray())
            }
            onComplete.invoke()
        }
    }
}
