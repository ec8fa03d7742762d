package download

/**
 * Download defaults set by App: the cache id used when a download names none.
 */
object DownloadListener2 {
    @JvmField
    var defaultCacheId = ""
}
