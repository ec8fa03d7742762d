/*
 * Handles WebView download requests. It derives a file name, a mime type and a list type (video,
 * photo, audio or other) from the content disposition, the mime type and the url. It then shows a
 * DownloadPromptDialog whose action is a DownloadStartAction carrying those values through shared
 * Ref holders. Any earlier tip dialog on the host is dismissed, and the new one is stored in its
 * place.
 */
package app.web.parent

import android.content.Context
import android.os.Bundle
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap

import app.analytics.logEvent
import app.common.getFileNameNoExtension
import app.common.showDialogSafely
import app.download.ui.DownloadPromptDialog
import app.log.logLazily
import app.util.formatFileSize
import app.util.formatWebSite
import app.util.getMimeType
import app.util.isAudioExtension
import app.util.isPhotoExtension
import app.util.isVideoExtension

import java.io.File
import java.io.UnsupportedEncodingException
import java.util.UUID
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

class WebDownloadListener(
    private val host:ParentWebView,
    private val context: Context
) : DownloadListener {

    /**
     * The parameters follow DownloadListener order: url, user agent, content disposition, mime
     * type and content length in bytes.
     */
    override fun onDownloadStart(
        s: String?,
        s1: String?,
        s2: String?,
        a: String?,
        l: Long
    ) {
        try {
            logLazily {
                "onDownloadStart: url: $s, userAgent: $s1, contentDisposition: $s2, mimetype: $a, contentLength: $l"
            }
            Bundle().apply {
                // A null mime type is logged as an absent value.
                putString("site", a)
                logEvent(this, "web_download_start")
            }
            val mimeTypeRef = Ref.ObjectRef<String>()
            mimeTypeRef.element = a ?: ""
            val fileNameRef = Ref.ObjectRef<String?>()
            // A length of zero or less, meaning unknown, gives no size text.
            val fileSize = if (l > 0)
                formatFileSize(l,"%.2f")
            else null
            // For application types only, the name is the text between filename=" and the last
            // quote. For example, attachment; filename="a.mp4" starts at 22 and ends at 27, giving
            // a.mp4. Without a closing quote after that start, nothing is set.
            if (mimeTypeRef.element.lowercase().startsWith("application") && s2 != null && s2.indexOf("filename=\"")
                    .let { if (it >= 0) it + 10 else -1 }.run {
                        if (this > 0 && s2.lastIndexOf("\"")
                                .let { it > this }
                        ) {
                            s2.substring(this, s2.lastIndexOf("\""))
                        } else null
                    }?.let {
                    fileNameRef.element = it
                    logLazily { "fileName: ${fileNameRef.element}" }
                    // The mime type is then re-derived from the parsed name, replacing the generic
                    // application type.
                    mimeTypeRef.element = getMimeType(it)
                    Bundle().apply {
                        putString("site", mimeTypeRef.element)
                        logEvent(this, "web_download_parse")
                    }
                    null
                } == null) Unit
            // 1: video, 2: photo, 3: audio, 4: other
            val listType = with(mimeTypeRef.element.lowercase()) {
                when {
                    startsWith("video") -> 1
                    mimeTypeRef.element.lowercase().startsWith("audio") -> 3
                    mimeTypeRef.element.lowercase().startsWith("image") -> 2
                    else -> {
                        val extension = MimeTypeMap.getFileExtensionFromUrl(s)
                        when {
                            isAudioExtension(extension) -> 3
                            isPhotoExtension(extension) -> 2
                            isVideoExtension(extension) -> 1
                            else -> {
                                4
                            }
                        }
                    }
                }
            }
            // Fall back to the last path segment of the url
            if (fileNameRef.element.isNullOrEmpty()) {
                fileNameRef.element = try {
                    var name = s!!.substring(s.lastIndexOf("/") + 1, s.lastIndexOf("."))
                    if (name.isNotEmpty()) {
                        name = name + "." + MimeTypeMap.getFileExtensionFromUrl(s)
                    }
                    name
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // As a last resort, the name is a random UUID without dashes plus an extension from
            // the list type, or from the url for other files.
            if (fileNameRef.element.isNullOrEmpty()) {
                val n =
                    UUID.randomUUID().toString().let { Pattern.compile("-").matcher(it).replaceAll("") }
                fileNameRef.element = n + "." + when (listType) {
                    1 -> "mp4"
                    3 -> "mp3"
                    2 -> "jpg"
                    else -> MimeTypeMap.getFileExtensionFromUrl(s)
                }
            }
            // Only one prompt is tracked on the host, so the previous one is closed before the new
            // one replaces it.
            host.downloadTipDialog?.dismissSafely()
            DownloadPromptDialog(
                context,
                formatWebSite(host.urlDataCache?.url),
                DownloadStartAction(host, s, a ?: "", fileNameRef, mimeTypeRef, listType, context)
            ).apply {
                // The name is non-empty here because of the fallbacks above; it is split into a
                // base name and a dotted extension.
                this.setFileInfo(getFileNameNoExtension(fileNameRef.element),
                    ".${File(fileNameRef.element!!).extension}",fileSize)
                if (!isShowing) {
                    showDialogSafely(this)
                }
                host.downloadTipDialog = this
            }
        }catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

}
