package app.download

import parse.ParseInfo

/**
 * A download the browser starts itself (a file the page hands to WebView's download listener):
 * a ParseInfo for [url] under the names the browser's code uses for its fields.
 */
class DownloadRequest(url: String) : ParseInfo(url) {
    /** The file name to save under; null or empty keeps the default. */
    @JvmName("setFileNameOrKeep")
    fun setFileName(fileName: String?) {
        if (!fileName.isNullOrEmpty()) updateName(fileName)
    }

    /** The page the download came from. */
    var originUrl: String?
        get() = fromUrl
        set(value) {
            fromUrl = value
        }

    /** 1 video, 2 photo, 3 audio, 4 other. */
    var type: Int
        get() = fileType
        set(value) {
            fileType = value
        }

    /** Where the download comes from, for reports ("download==site"). */
    var from: String?
        get() = dataSource
        set(value) {
            dataSource = value
        }
}
