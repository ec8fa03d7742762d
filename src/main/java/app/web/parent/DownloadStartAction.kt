/*
 * Runs as the action of the download prompt. Unless the hosting WebMainActivity intercepts
 * downloads, it builds a DownloadRequest from the url, file name, mime type and list type, passes
 * it to NovaDownloader, posts a ContextRunnable on the web view and logs an analytics event. File
 * name and mime type are held in Ref holders shared with WebDownloadListener, so they are read
 * when invoke runs, not when the action is built.
 */
package app.web.parent

import android.content.Context
import android.os.Bundle

import app.analytics.logEvent
import app.download.DownloadRequest
import app.task.ContextRunnable
import app.util.formatWebSite

import com.synerix.android.downloader.NovaDownloader

import free.video.downloader.converter.music.main.WebMainActivity

import kotlin.jvm.internal.Ref

class   DownloadStartAction(
    private val host:ParentWebView,
    private val url:String?,
    private val site:String?,
    private val fileNameRef:Ref.ObjectRef<String?>,
    private val mimeTypeRef:Ref.ObjectRef<String>,
    private val downloadType:Int,
    private val context: Context
)  : () -> Unit {
    override fun invoke() {
        // This is false whenever any link in the listener, group, fragment or activity chain is
        // null, and the download then goes ahead.
        var isWvForeground = host.webViewChangeListener?.webViewGroup?.fragmentListener?.let {
            return@let (it.fragment.activity as? WebMainActivity)?.shouldInterceptDownload() ?: false
        } == true

        if (!isWvForeground) {
            // url and site must be non-null at this point; the `!!` throws otherwise.
            val reqConfBuilder = DownloadRequest(url!!).let { b ->
                b.setFileName(fileNameRef.element)
                b.originUrl = url
                b.urlList.add(url)
                b
            }
            reqConfBuilder.mimeType = mimeTypeRef.element
            reqConfBuilder.type = downloadType

            // The from tag records the formatted site of the page the download started on.
            reqConfBuilder.from = "download==${formatWebSite(host.webUrl)}"
            NovaDownloader.download(reqConfBuilder)
            host.post(ContextRunnable(context,4))
            //下载开始数据统计
            Bundle().apply {
                putString("site",site!!)
                logEvent(this,"web_download_start_support")
            }
        }
    }
}
