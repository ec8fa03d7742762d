package app.util

import java.util.Locale

object MimeTypes {

    /**
     * Keys keep their leading dot and are lowercase, because getMimeType compares them with the
     * dotted, lowercased tail of a file name.
     */
    val mimeTypeByExtension = hashMapOf(
        ".apk" to "application/vnd.android.package-archive",
        ".rtf" to "application/rtf",
        ".tar" to "application/x-tar",
        ".tgz" to "application/x-compressed",
        ".pps" to "application/vnd.ms-powerpoint",
        ".ppt" to "application/vnd.ms-powerpoint",
        ".pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        ".mpc" to "application/vnd.mpohun.certificate",
        ".msg" to "application/vnd.ms-outlook",
        ".pdf" to "application/pdf",
        ".js" to "application/x-javascript",
        ".jar" to "application/java-archive",
        ".gtar" to "application/x-gtar",
        ".gz" to "application/x-gzip",
        ".doc" to "application/msword",
        ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        ".xls" to "application/vnd.ms-excel",
        ".xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        ".exe" to "application/octet-stream",
        ".bin" to "application/octet-stream",
        ".class" to "application/octet-stream",
        ".wps" to "application/vnd.ms-works",
        ".z" to "application/x-compress",
        ".zip" to "application/x-zip-compressed",
        ".aac" to "audio/aac",
        ".wav" to "audio/x-wav",
        ".wma" to "audio/x-ms-wma",
        ".wmv" to "audio/x-ms-wmv",
        ".rmvb" to "audio/x-pn-realaudio",
        ".ogg" to "audio/ogg",
        ".m3u" to "audio/x-mpegurl",
        ".m4a" to "audio/aac",
        ".m4b" to "audio/mp4a-latm",
        ".m4p" to "audio/mp4a-latm",
        ".mp2" to "audio/x-mpeg",
        ".mp3" to "audio/mpeg",
        ".mpga" to "audio/mpeg",
        ".weba" to "audio/weba",
        ".m4u" to "video/vnd.mpegurl",
        ".m4v" to "video/x-m4v",
        ".mov" to "video/quicktime",
        ".mp4" to "video/mp4",
        ".mpe" to "video/mpeg",
        ".mpeg" to "video/mpeg",
        ".mpg" to "video/mpeg",
        ".mpg4" to "video/mp4",
        ".webm" to "video/webm",
        ".asf" to "video/x-ms-asf",
        ".avi" to "video/x-msvideo",
        ".3gp" to "video/3gpp",
        ".bmp" to "image/bmp",
        ".gif" to "image/gif",
        ".jpeg" to "image/jpeg",
        ".jpg" to "image/jpeg",
        ".png" to "image/png",
        ".c" to "text/plain",
        ".conf" to "text/plain",
        ".cpp" to "text/plain",
        ".h" to "text/plain",
        ".htm" to "text/html",
        ".html" to "text/html",
        ".java" to "text/plain",
        ".log" to "text/plain",
        ".prop" to "text/plain",
        ".rc" to "text/plain",
        ".sh" to "text/plain",
        ".txt" to "text/plain",
        ".xml" to "text/plain",
        "" to "*/*")


    /**
     * Extensions without dots, compared by isVideo after it trims and lowercases its argument.
     */
    val videoExtensions = listOf(
        "flv",
        "3gp",
        "mp4",
        "webm",
        "avi",
        "rmvb",
        "mkv",
        "ts",
        "vob",
        "rm",
        "asf",
        "f4v",
        "hevc",
        "m2ts",
        "m4v",
        "mov",
        "mpeg",
        "mts",
        "swf",
        "webm"
    )

    /**
     * Extensions without dots, compared by isImage after it trims and lowercases its argument.
     */
    val imageExtensions = listOf(
        "jpg",
        "gif",
        "png",
        "bmp",
        "jpeg",
        "svg",
        "webp",
    )

    /**
     * Extensions without dots, compared by isAudio after it trims and lowercases its argument.
     */
    val audioExtensions = listOf(
        "mp3",
        "m4a",
        "wma",
        "wav",
        "flac",
        "m4b",
        "ogg",
        "aac",
        "ac3",
    )

    fun getMimeType(fileName: String): String {
        val index = fileName.lastIndexOf(".")
        var typeTemp = "*/*"
        if (index < 0) {
            return typeTemp
        }
        // The tail keeps its dot and is lowercased with Locale.ROOT, so "Clip.MP4" becomes ".mp4"
        // and maps to "video/mp4". A dot earlier in a path, as in "dir.v1/file", leaves
        // ".v1/file", which matches no key.
        val format = fileName.substring(index, fileName.length).lowercase(Locale.ROOT)
        if (format.isEmpty()) {
            return typeTemp
        }
        for ((ext, s) in mimeTypeByExtension) {
            if (ext == format) {
                typeTemp = s
            }
        }
        return typeTemp
    }

    fun isAudio(type: String?): Boolean {
        // Trims and lowercases with the default locale before the list lookup; null gives false,
        // as it does in isImage and isVideo.
        return type != null && audioExtensions.contains(type.trim().toString().lowercase(Locale.getDefault()))
    }

    fun isImage(type: String?): Boolean {
        return type != null && imageExtensions.contains(type.trim().toString().lowercase(Locale.getDefault()))
    }

    fun isVideo(type: String?): Boolean {
        return type != null && videoExtensions.contains(type.trim().toString().lowercase(Locale.getDefault()))
    }

}
