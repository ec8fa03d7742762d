/*
 * Builds a flat suggestion list from three sources in a fixed order: favorite sites, cached web
 * history, then search records. Each source is read as a snapshot and skipped if its database, DAO
 * or data is null. The result can be empty but is never null.
 */
package free.video.downloader.converter.music.data

import app.AppHolder

import app.db.dao.LimitedListCache

import android.text.TextUtils
import android.webkit.URLUtil

import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.model.NovaDatabase

import java.util.ArrayList

//自动补全
object AutoCompleteWordProvider {
    const val TYPE_SEARCH = 0
    const val TYPE_WEB_HISTORY = 1
    const val TYPE_BOOKMARK = 2
    fun getAutoCompleteItems(): ArrayList<AutoCompleteItem> {
        val autoCompleteItems = ArrayList<AutoCompleteItem>()
        val favoriteList = NovaDatabase.get(AppHolder.context)?.favWebSiteDao()?.getFavoriteListSnapshot()
        favoriteList?.forEach {
            // Only favorites with an http or https URL and a non-empty title are kept, and the URL
            // serves as both description and value.
            if (URLUtil.isNetworkUrl(it.url) && !TextUtils.isEmpty(it.title)) {
                autoCompleteItems.add(
                    AutoCompleteItem(
                        TYPE_BOOKMARK,
                        it.title,
                        it.url,
                        "",
                        it.url
                    )
                )
            }
        }
        // History entries are added unfiltered from the cache's current value, with the local icon
        // path in the icon field.
        LimitedListCache
            .historyLiveData.value.let { it as List<app.db.dao.WebHistoryBean>? }?.forEach {
                autoCompleteItems.add(
                    AutoCompleteItem(
                        TYPE_WEB_HISTORY,
                        it.title, it.url,
                        it.iconLocalPath,
                        it.url,
                    )
                )
            }
        val searchList = AppHolder.get(AppHolder.context)?.getSearchRecordDao()?.getSampleSearchRecordsSnapshot()
        searchList?.forEach {
            // Search records use their text as title and value, and the formatted find_the_video
            // string as description.
            autoCompleteItems.add(
                AutoCompleteItem(
                    TYPE_SEARCH,
                    it.text,
                    AppHolder.context.getString(R.string.find_the_video, it.text).orEmpty(),
                    "",
                    it.text
                )
            )
        }
        return autoCompleteItems
    }
}
