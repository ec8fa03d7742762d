package parse

import android.webkit.MimeTypeMap
import java.io.Serializable

/**
 * One media item found by a parser (web page, link server, direct link) and offered in the
 * download sheets; NovaDownloader.download starts a task from it. [sourceUrl] is the page or
 * media URL it was built from; [mediaUrlList] holds the URLs to download (one file, or the
 * segments of an HLS stream).
 */
open class ParseInfo(@JvmField var sourceUrl: String) : Serializable {
    var name: String = ""
    var quality: String? = null
    @JvmField
    var mediaUrlList: MutableList<String> = ArrayList()
    var thumbnailUrl: String? = null
    var totalSize: Long = 0

    /** Seconds. */
    var duration: Float = 0f

    /** 1 video, 2 image, 3 audio. */
    @JvmField
    var fileType: Int = 1
    var mimeType: String? = null

    /** The page the media was found on. */
    var fromUrl: String? = null

    /** Which parser found it, e.g. "link_parse==host". */
    var dataSource: String? = null
    var headerReferer: String? = null
    var headerUserAgent: String? = null
    var headerMap: Map<String, String>? = null
    var createTime: Long = System.currentTimeMillis()
    var width: Int = 0
    var height: Int = 0
    var videoId: String? = null
    var isAdaptationWebsite: Boolean = false
    var isTimeLine: Boolean = false
    /** The M3U8 playlist link the media was parsed from, if any. */
    var fromM3U8Link: String? = null
    var isSelected: Boolean = false

    /** A separate audio track to download and merge with this video. */
    @JvmField
    var mergeAudioInfo: ParseInfo? = null

    /** The directory the user chose to save into; null for the default. */
    var targetSaveDirectory: String? = null

    /** For an AES-encrypted HLS stream: the downloaded key file, and the IV as hex ("0x..."). */
    var keyPath: String? = null
    var encryptionIv: String? = null

    /** Set when the key tag has no IV: segment i's IV is then this media sequence number plus i. */
    var mediaSequence: Long? = null

    /** The file name under the name the Facebook parser gives it (FbParser.createItem): [name]. */
    var title: String?
        get() = name
        set(value) {
            name = value ?: ""
        }

    /** Extra text some parsers add to the file name. */
    var extraFileNamePart: String? = null

    /** The kind of parse that found it, e.g. "FbDownload". */
    var category: String? = null

    /* Second names some parsers use for the fields above. */
    var sourceLink: String?
        get() = fromUrl
        set(value) {
            fromUrl = value
        }

    var urlList: MutableList<String>
        get() = mediaUrlList
        set(value) {
            mediaUrlList = value
        }

    var fileSize: Long
        get() = totalSize
        set(value) {
            totalSize = value
        }

    var fileName: String
        get() = name
        set(value) {
            name = value
        }

    var mediaType: Int
        get() = fileType
        set(value) {
            fileType = value
        }

    var fromTag: String?
        get() = dataSource
        set(value) {
            dataSource = value
        }

    fun updateName(name: String) {
        this.name = name
    }

    /**
     * The MIME type given by the parser, else the one of the first media URL's extension, else
     * by file type ("video/mp4", "image/jpeg", "audio/mp3").
     */
    fun resolveMimeType(): String {
        mimeType?.takeIf { it.isNotEmpty() }?.let { return it }
        val url = mediaUrlList.firstOrNull() ?: sourceUrl
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        if (!ext.isNullOrEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())?.let { return it }
        }
        return when (fileType) {
            2 -> "image/jpeg"
            3 -> "audio/mp3"
            else -> "video/mp4"
        }
    }

    override fun toString(): String {
        return "ParseInfo(sourceUrl=$sourceUrl, name=$name, quality=$quality, fileType=$fileType, " +
                "totalSize=$totalSize, duration=$duration, mediaUrlList=$mediaUrlList, fromUrl=$fromUrl)"
    }
}
