package app.player.ui2

import app.data.SubtitleBean
import com.synerix.android.vidma.player.preview.video.bean.SearchResult

/**
 * The online subtitle search's observers and search button, chosen by kind: 0 the stored
 * subtitles (their file ids mark results already fetched), 1 a tap on the search button, 2 the
 * search result (null when the request failed).
 */
class SubtitleSearchCallback(private val dialog: SubtitleSearchDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                dialog.cache.clear()
                (value as List<*>?)?.forEach {
                    val bean = it as SubtitleBean
                    dialog.cache[bean.fileId.toString()] = bean.downloadPath
                }
            }
            1 -> dialog.searchSubtitles(true)
            else -> SubtitleSearchHandler(dialog).invoke(value as SearchResult?)
        }
    }
}
