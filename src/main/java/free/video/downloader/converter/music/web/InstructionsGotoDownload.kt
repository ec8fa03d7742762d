package free.video.downloader.converter.music.web

/**
 * What a NavAction to the online tab carries: the [keyword] (a site or search text) to open, and
 * [type] 2 when the download page is to be shown rather than the search.
 */
data class InstructionsGotoDownload(val keyword: String, val type: Int)
