/*
 * Turns server parse responses (Pinterest, ServerResultBean and Spotify beans) into sets of
 * ParseInfo download entries. parseLinkResult dispatches on the runtime type of the response. The
 * Pinterest path runs parsePinterestBean, which calls fillVideoResults (on the IO dispatcher,
 * preferring a parsed HLS playlist over direct video entries) and falls back to
 * collectPinterestImages. Names come from the bean title or from buildMediaFileName's timestamp.
 * Most entries are tagged with the link's host in dataSource and logged through AnalyticsLogger.
 */
package app.brasatro

import app.analytics2.AnalyticsLogger
import app.hls.HlsSource
import app.util.UrlMatchers
import free.video.downloader.converter.music.data.SpotifyBean
import free.video.downloader.converter.music.brasatro.server.bean.PinterestBean
import free.video.downloader.converter.music.brasatro.server.bean.PinterestImageBean
import free.video.downloader.converter.music.brasatro.server.bean.PinterestVideoBean
import free.video.downloader.converter.music.brasatro.server.bean.ServerResultBean
import free.video.downloader.converter.music.util.MediaNameType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parse.ParseInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LinkParser {

    // Uses the last image whose key does not start with "x".
    private fun collectPinterestImages(images: Map<String, PinterestImageBean>?, results: MutableSet<ParseInfo>, title: String, link: String) {
        // "Last" means last in the map's iteration order. The key test is case-sensitive, so only
        // a lowercase "x" prefix is skipped. A null map, or one with no matching key, adds
        // nothing.
        val targetBean = images?.entries?.lastOrNull { !it.key.startsWith("x", false) }?.value
        targetBean?.let {
            AnalyticsLogger.logPackageData("server===pinterest", link)
            results.add(ParseInfo(it.url).apply {
                // Rounds the width down to a multiple of ten; for an integer width of 736 this
                // gives 736 / 10 * 10 = 730, so "730P".
                quality = "${it.width / 10 * 10}P"
                // An empty title falls back to a timestamp name ending in ".jpeg".
                name = title.ifEmpty { buildMediaFileName(MediaNameType.IMAGE) }
                mediaUrlList = mutableListOf(it.url)
                thumbnailUrl = it.url
                totalSize = 0
                // Type 2 marks an image entry here; Spotify entries use 3, which fillVideoResults
                // also treats as audio.
                fileType = 2
                fromUrl = link
                dataSource = "link_parse==" + UrlMatchers.extractHost(link)
            })
        }
    }

    /**
     * Builds a timestamp-based file name. A given [ext] is appended as is;
     * otherwise the extension follows [type].
     */
    fun buildMediaFileName(type: MediaNameType? = null, ext: String? = null): String {
        // The pattern runs from year down to milliseconds, so two names differ once they are built
        // in different milliseconds.
        var result = SimpleDateFormat("yyyyMMdd_HH_mm_ss_SSS", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        // An explicit extension returns at once and ignores type, so ext "png" yields
        // "<timestamp>.png".
        ext?.let{ return "$result.$ext" }
        // A null type has no matching branch, so the name is returned without an extension.
        when (type) {
            MediaNameType.VIDEO -> ".mp4"
            MediaNameType.AUDIO -> ".mp3"
            MediaNameType.IMAGE -> ".jpeg"
            else -> null
        }?.let {
            result += it
        }
        return result
    }

    /**
     * A null response, or one of an unhandled type, gives an empty set rather than null.
     */
    suspend fun parseLinkResult(linkResultBean: Any?, link: String): Set<ParseInfo> {
        return linkResultBean?.run { when(this){
            is PinterestBean -> mutableSetOf<ParseInfo>().also {
                parsePinterestBean(this, it, link)
            }
            is ServerResultBean -> data_list?.takeIf { it.isNotEmpty() }?.let { videoList -> mutableSetOf<ParseInfo>().apply {
                    for (playListItem in videoList) {
                        playListItem.run { ParseInfo(media_url).apply {

                            name = media_name ?: buildMediaFileName(MediaNameType.VIDEO)
                            // Divides by 1000, so a duration of 15000 becomes 15.0; a missing
                            // duration gives 0.
                            duration = (playListItem.duration ?: 0) * 1.0f / 1000.0f
                            mediaUrlList = mutableListOf(sourceUrl)
                            thumbnailUrl = playListItem.thumbnail
                            totalSize = (playListItem.media_size ?: 0)
                            dataSource = "link_parse==" + UrlMatchers.extractHost(link)

                            // Runs once for every item in the list.
                            AnalyticsLogger.logPackageData("server===tiktok", link)

                        } }.apply {
                            add(this)
                        }
                    }
                } } ?: emptySet()
            is SpotifyBean -> mutableSetOf<ParseInfo>().apply {
                // Without an audio URL, the set stays empty.
                audio?.url?.let { url ->
                    var name = name ?: buildMediaFileName(MediaNameType.AUDIO)
                    // A name that does not already end in ".mp3" loses its spaces and gains the
                    // suffix, so "My Song" becomes "MySong.mp3"; a name that already ends in
                    // ".mp3" keeps its spaces.
                    if (!name.endsWith(".mp3")) name = name.replace(" ", "") + ".mp3"
                    ParseInfo(url).apply {
                        updateName(name)
                        // Appends to the list the entry already holds instead of replacing it,
                        // unlike the other branches.
                        mediaUrlList.add(url)
                        thumbnailUrl =  album?.cover
                        totalSize = audio.size ?: 0
                        fromUrl = link
                        mimeType = "audio/mp3"
                        fileType = 3
                    }.apply {
                        add(this)
                    }
                }
            }
            else -> emptySet()
        }
        }?: emptySet()
    }

    private suspend fun parsePinterestBean(pinterestBean: PinterestBean, results: MutableSet<ParseInfo>, link: String){
        // Without response data, results is left untouched.
        val originalBean = pinterestBean.resource_response?.data ?: return
        val title = originalBean.title
        originalBean.story_pin_data?.pages?.forEach { page ->
            page.blocks?.forEach { block ->
                mutableSetOf<ParseInfo>().apply { fillVideoResults(block.video, this, link, title) }.let {
                    if (it.isNotEmpty()) results.addAll(it) else collectPinterestImages(block.image?.images, results ,title, link)
                }
            }
        }

        // The top-level videos and then the top-level images are tried only while the story pages
        // have produced nothing.
        if(results.isEmpty()) fillVideoResults(originalBean.videos, results, link, title)
        if(results.isEmpty()) collectPinterestImages(originalBean.images, results, title, link)
    }

    private suspend fun fillVideoResults(video: PinterestVideoBean?, results: MutableSet<ParseInfo>, link: String, suggestedName: String) {
        // Both the entry collection and the HLS playlist parsing run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val tempHls = mutableSetOf<ParseInfo>()
            val tempHlsCC = mutableSetOf<String>()
            val tempMp4Results = mutableSetOf<ParseInfo>()
            video?.video_list?.let { videoList ->
                videoList.forEach { pair ->
                    if (pair.key.startsWith("hls", true)) {
                        tempHlsCC.add(pair.value.url)
                    } else {
                        pair.value.run { ParseInfo(url).apply {
                            updateName(suggestedName)
                            mediaUrlList = mutableListOf(sourceUrl)
                            // this@run refers to the video entry bean, not to the ParseInfo being
                            // built.
                            quality = "${this@run.width / 10 * 10}P"
                            thumbnailUrl = this@run.thumbnail
                            totalSize = 0
                            duration = this@run.duration?.toFloat() ?: 0f
                            dataSource = "link_parse==" + UrlMatchers.extractHost(link)

                        } }.apply {
                            tempMp4Results.add(this)

                            AnalyticsLogger.logPackageData("server===pinterest", link)
                        }
                    }
                }
            }

            // Only the first HLS URL is parsed. The set keeps insertion order and merges duplicate
            // URLs.
            tempHlsCC.firstOrNull()?.let {
                HlsSource(it, link, null, null).parseHlsPlaylist()
            }?.let {
                for(pInfo in it) {
                    // An empty suggested name becomes a timestamp name, ending in ".mp3" for
                    // fileType 3 and ".mp4" otherwise.
                    val name = if(suggestedName.isEmpty()) buildMediaFileName(if(pInfo.fileType == 3) MediaNameType.AUDIO else MediaNameType.VIDEO) else {
                        // Keep the suggested name when it already carries an extension.
                        val index = suggestedName.indexOf(".")
                        // Everything after the first dot counts as the extension. "clip.v2" keeps
                        // its name. "Title" becomes "Title.mp4". "Title." has an empty extension,
                        // so it becomes "Title..mp4".
                        val extension = if (index == -1) "" else suggestedName.substring(index + 1, suggestedName.length)
                        if (extension.isEmpty()) {
                            StringBuilder(suggestedName).append(if(pInfo.fileType == 3) ".mp3" else ".mp4").toString()
                        } else {
                            suggestedName
                        }
                    }
                    pInfo.updateName(name)
                    pInfo.dataSource = "link_parse==" + UrlMatchers.extractHost(link)
                    // A negative size reported by the playlist is reset to 0.
                    pInfo.totalSize.takeIf { t -> t < 0 }?.also { t -> pInfo.totalSize = 0 }

                    AnalyticsLogger.logPackageData("server===pinterest", link)
                }
                tempHls.addAll(it)
            }
            // HLS results take precedence over the direct video entries.
            (if(tempHls.isEmpty()) tempMp4Results.ifEmpty { null } else tempHls)?.let{ results.addAll(it) }
        }
    }
}
