/*
 * Turns an observed value into rows for FolderListFragment. Types 0 and 1 pass the list to
 * showList unchanged, and any other type first groups the media by album.
 */
package app.library.ui

import android.text.TextUtils
import app.media3.MediaInfo2

class FolderGroupCallback(val fragment: FolderListFragment, val type: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                fragment.showList(
                    (p1 as List<MediaInfo2>)
                )

                return
            }

            1 -> {
                fragment.showList(
                    (p1 as List<MediaInfo2>)
                )

                return
            }
        }
        // LinkedHashMap keeps albums in order of first appearance, and items keep their list order
        // within each album.
        val map = LinkedHashMap<String, ArrayList<MediaInfo2>>()
        for (item in (p1 as List<MediaInfo2>)) {
            // A null or empty album goes under "unknown". For example, items with albums "", "A"
            // and "" give "unknown" with two items, then "A" with one.
            val key = if (TextUtils.isEmpty(item.album)) "unknown" else item.album
            val list = map.getOrPut(key) { arrayListOf() }
            list.add(item)
        }
        fragment.showList(
            fragment.viewModel.buildGroupItems(map), //媒体文件按照专辑分组
        )
    }
}
