package app.executor

import android.webkit.CookieManager
import model.MediaItem
import network.HttpHelper
import okhttp3.Request
import org.json.JSONObject

/**
 * The Instagram login (its web cookie, set by the login screen's WebView) and the story lists read
 * with it.
 */
object StoryListBuilder {
    /** The page whose cookies hold the Instagram login. */
    private val INSTAGRAM_WEB: String
        get() = System.getProperty("app.instagram.web", "https://www.instagram.com")

    /** The instagram.com cookie string, null when there is none (or no WebView cookie store). */
    @JvmStatic
    fun cookie(): String? = try {
        CookieManager.getInstance().getCookie(INSTAGRAM_WEB)
    } catch (e: Throwable) {
        null
    }

    /** Logged in: the cookie carries a session id. */
    @JvmStatic
    fun isLoggedIn(): Boolean = cookie()?.contains("sessionid=") == true

    /** Logged-in story parsing is available. */
    @JvmStatic
    fun isEnabled(): Boolean = isLoggedIn()

    /**
     * The items of the reel (story or highlight) at url, an API reels_media address: one MediaItem
     * per story, with its media id, video or image URL. Throws on a failed request.
     */
    @JvmStatic
    fun build(url: String, cookie: String?, userAgent: String?): List<MediaItem> {
        val request: Request = HttpHelper.buildRequest(url, cookie, mapOf("x-ig-app-id" to "YOUR_IG_APP_ID"), userAgent)
        val body = HttpHelper.client().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "http ${response.code}" }
            response.body?.string().orEmpty()
        }
        val result = ArrayList<MediaItem>()
        val reels = JSONObject(body).optJSONArray("reels_media") ?: return result
        for (i in 0 until reels.length()) {
            val items = reels.optJSONObject(i)?.optJSONArray("items") ?: continue
            for (j in 0 until items.length()) {
                val node = items.optJSONObject(j) ?: continue
                val image = (node.optJSONObject("image_versions2") ?: node.optJSONObject("image_versions"))
                    ?.optJSONArray("candidates")?.optJSONObject(0)?.optString("url")
                val video = if (node.optInt("media_type") == 2) {
                    node.optJSONArray("video_versions")?.optJSONObject(0)?.optString("url")
                } else {
                    null
                }
                result.add(MediaItem().apply {
                    isVideo = !video.isNullOrEmpty()
                    videoUrl = video
                    displayUrl = image
                    id = node.optString("id")
                    mediaId = node.optString("pk").ifEmpty { node.optString("id").substringBefore('_') }
                })
            }
        }
        return result
    }
}
