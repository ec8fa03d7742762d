package util

import app.instagram.parser2.parseGraphMedia
import model.ParseOutput
import org.json.JSONObject

/** Reads the media of an Instagram embed page. */
object ViewUtils {
    /**
     * The embed page carries the post as escaped JSON in "contextJSON"; its gql_data.shortcode_media
     * is read like a post page's graphql. Null when the page has no such data (the caller then
     * tries the page's other forms).
     */
    @JvmStatic
    fun parseBody(body: String, reel: Boolean): ParseOutput? {
        val match = Regex("\"contextJSON\":\"((?:[^\"\\\\]|\\\\.)*)\"").find(body) ?: return null
        return try {
            val context = JSONObject("{\"v\":\"" + match.groupValues[1] + "\"}").getString("v")
            val media = JSONObject(context).optJSONObject("gql_data")?.optJSONObject("shortcode_media")
                ?: return null
            parseGraphMedia(media)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
