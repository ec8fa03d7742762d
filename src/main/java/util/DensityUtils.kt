package util

import android.content.res.Resources
import android.text.Html
import java.io.File
import model.ImageInfo
import model.MediaItem
import model.ParseOutput
import model.UserInfo
import org.json.JSONObject

/** Small helpers: dp to pixels, deleting a directory tree, reading an Instagram API media item. */
object DensityUtils {
    /** dp in pixels of the system display, rounded. */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp(dp)

    /** Deletes dir and everything under it; a null or missing dir is a no-op. */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean = dir == null || !dir.exists() || dir.deleteRecursively()

    /**
     * Reads one media item of Instagram's API (media/{id}/info, a post page's "items"): media_type
     * 8 is a carousel (one MediaItem per carousel_media entry), 2 a video, else an image; the
     * largest candidate of image_versions2 and the first of video_versions are taken. Null when the
     * item yields no media.
     */
    @JvmStatic
    fun parseItem(item: JSONObject): ParseOutput? {
        val output = ParseOutput()
        val list = ArrayList<MediaItem>()
        val children = item.optJSONArray("carousel_media")
        if (item.optInt("media_type") == 8 && children != null) {
            for (i in 0 until children.length()) {
                children.optJSONObject(i)?.let { child -> toMediaItem(child)?.let(list::add) }
            }
        } else {
            toMediaItem(item)?.let(list::add)
        }
        if (list.isEmpty()) return null
        output.items = list
        output.imageInfo = ImageInfo().also { info ->
            info.url = imageUrl(item) ?: list.firstOrNull { !it.displayUrl.isNullOrEmpty() }?.displayUrl
            info.caption = item.optJSONObject("caption")?.optString("text")
            info.takenAt = item.optLong("taken_at", 0L)
        }
        item.optJSONObject("user")?.let { user ->
            output.userInfo = UserInfo().also { u ->
                u.username = user.optString("username")
                u.fullName = user.optString("full_name")
                u.profilePic = user.optString("profile_pic_url")
                u.pk = user.optString("pk")
                u.isPrivate = user.optBoolean("is_private")
            }
        }
        output.source = "InstagramApi"
        return output
    }

    private fun imageUrl(item: JSONObject): String? {
        val candidates = (item.optJSONObject("image_versions2") ?: item.optJSONObject("image_versions"))
            ?.optJSONArray("candidates") ?: return null
        return candidates.optJSONObject(0)?.optString("url")?.takeIf { it.isNotEmpty() }
            ?.let { Html.fromHtml(it).toString() }
    }

    private fun toMediaItem(node: JSONObject): MediaItem? {
        val display = imageUrl(node)
        val video = if (node.optInt("media_type") == 2) {
            node.optJSONArray("video_versions")?.optJSONObject(0)?.optString("url")?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        if (display == null && video == null) return null
        return MediaItem().apply {
            isVideo = video != null
            videoUrl = video
            displayUrl = display
            id = node.optString("id")
        }
    }
}
