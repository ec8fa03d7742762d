/*
 * Receives callbacks from page script in a login WebView and turns them into event-bus messages,
 * analytics events and detected-video handling. Most callbacks only log, but onDataReceived parses
 * a JSON payload into an FBVideo and merges any DASH manifest data into it. It then starts a
 * background size probe and posts a UI-thread runnable, and both share the same list and flag
 * references.
 */
package app.facebook

import android.os.Bundle
import android.webkit.JavascriptInterface
import analytics.AnalyticsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.dispatch3.MultiTaskRunnable
import app.ixviren.FbParser
import app.messages.FixedMessage
import app.notices.VideoDetectedMessage
import app.parser.link.EventMessage
import app.ixviren.LinkDialogs
import app.webview.base.BaseWebView
import app.util.AnalyticsLogger
import com.synerix.android.ump.facebook.FbParseUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import free.video.downloader.converter.music.brasatro.ui.FBVideo
import free.video.downloader.converter.music.brasatro.ui.LoginActivity
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class FacebookJsBridge(
    val activity: LoginActivity,
    val webView: BaseWebView,
) {

    val helper = LinkDialogs(activity);


    /**
     * Script calls arrive off the UI thread, so the analytics call that reads webView.url is
     * posted to the UI thread.
     */
    @JavascriptInterface
    fun startDetectVideo(event: String?) {
        AnalyticsHolder.eventBus.log(EventMessage(event, 3))

        activity.runOnUiThread {
            val bundle = Bundle()
            bundle.putString("isLink", webView.url)
            AnalyticsLogger.logEvent(
                activity,
                "downloader_fbd_web_detect_trigger",
                bundle
            )
        }
    }

    @JavascriptInterface
    fun finishDetectVideo(reason: String?, videoCount: Int?) {
        // Reason and count are joined into one text, so a null count appears as the word null.
        AnalyticsHolder.eventBus.log(EventMessage("$reason, $videoCount", 5))
    }

    @JavascriptInterface
    fun alert(msg: String?) {
        AnalyticsHolder.eventBus.log(EventMessage(msg, 2))
    }

    @JavascriptInterface
    fun warningNoVideoDetect() {
        AnalyticsHolder.eventBus.log(FixedMessage(16))
    }

    @JavascriptInterface
    fun onDumpWebContent(content: String) {
    }

    @JavascriptInterface
    fun onDataReceived(content: String) {
        val activity = this.activity

        AnalyticsHolder.eventBus.log(EventMessage(content, 4))
        try {
            val data = JSONObject(content)
            // Only payloads tagged dl_click go further; any other tag, or a missing one, returns
            // without error.
            if ("dl_click" != data.optString("js_cb_tag")) {
                return
            }
            val info = data.optJSONArray("data")
            val size = info?.length() ?: 0
            if (size > 0) {
                val gson = Gson()
                val json = info?.optString(0) ?: ""
                val video = gson.fromJson(json, FBVideo::class.java)
                // Live streams are dropped before any detection event is logged.
                if (video.isLive) {
                    return
                }
                // Manifest values replace the audio URL and the quality map only when they are
                // non-empty; otherwise the values from the JSON stay.
                info?.optJSONObject(0)?.optString("dashManifest")?.let { xml ->
                    FbParseUtils.parseDashXml(xml)?.let {
                        if (!it.mediaType.isNullOrEmpty()) {
                            video.audioUrl = it.mediaType
                        }
                        if (!it.headers.isNullOrEmpty()) {
                            video.otherQualityMap = it.headers as HashMap<Int, String>
                        }
                    }
                }
                // The video ID is the query key, with the video URL used when the ID is null.
                video.queryUrl = video.videoID ?: video.videoURL
                AnalyticsHolder.eventBus.log(VideoDetectedMessage(24, video))

                val item = FbParser.createItem(
                    video.queryUrl, video.videoURL,
                    "SD", video.thumb, video.name,
                    1
                )
                val bundle = Bundle()
                bundle.putString("isLink", video.queryUrl)
                AnalyticsLogger.logEvent(
                    activity,
                    "downloader_fbd_web_detect_success",
                    bundle
                )

                if (item != null) {
                    // Ref holders let the coroutine and the UI runnable share one mutable list and
                    // flag; the flag starts true only when the payload had a video ID.
                    val videosRef = Ref.ObjectRef<Any?>()
                    videosRef.element = listOf(item)
                    val hasVideoRef = Ref.BooleanRef()
                    hasVideoRef.element = video.videoID != null
                    GlobalScope.launch(Dispatchers.Default) {
                        LoadDetectedVideos(videosRef, this@FacebookJsBridge, hasVideoRef)()
                    }
                    activity.runOnUiThread(
                        MultiTaskRunnable(video, this, videosRef, hasVideoRef, 14)
                    )
                }
            }
        } catch (e: Exception) {
            // Malformed JSON, Gson errors and cast errors all end here and are sent to Crashlytics
            // instead of being thrown back to the page.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
