/*
 * Builds a video search address, maps engine titles and home addresses to fixed Int values,
 * decides whether typed text counts as an address, and creates a starter list of Bookmark entries.
 * siteIconRes has a key for each default url, while engineIconRes gives its fallback for Spotify
 * and Pexels.
 */
package app.search2

import app.data.Bookmark
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.regex.Pattern

object WebSearchUtils {

    var query = ""
        set(value) {
            field = value
        }

    /**
     * Checks text that lacks a scheme: an optional http, https, ftp or file prefix, one to five
     * dot-ended labels, a 2–6 letter ending, an optional port and a path without whitespace, so
     * "example.com/a" matches but "localhost" does not.
     */
    val urlPattern: Pattern = Pattern.compile("^((https?|ftp|file)://)?([\\w\\-]+\\.){1,5}[A-Za-z]{2,6}(:[0-9]{1,5})?(/\\S*)?$")

    fun videoSearchUrl(query: String): String {
        // Spaces become plus signs and reserved characters are percent-escaped, so "cats & dogs"
        // is sent as cats+%26+dogs.
        val encodedQuery = URLEncoder.encode(query)
        return "https://www.google.com/search?q=${encodedQuery}&tbm=vid"
    }

    fun engineIconRes(bookmarkTitle: String?):Int{
        // Lowercasing makes "Google" and "GOOGLE" hit the same branch; a null or unlisted title
        // gets the else value.
        return when (bookmarkTitle?.lowercase()) {
            "google" -> 2131231223
            "youtube" -> 2131231710
            "twitter" -> 2131231707
            "tiktok" -> 2131231705
            "tubidy" -> 2131231706
            "ted" -> 2131231704
            "instagram" -> 2131231703
            "vimeo" -> 2131231708
            "dailymotion" -> 2131231701
            "facebook" -> 2131231702
            "whatsapp" -> 2131231709
            else -> 2131231689
        }
    }

    fun siteIconRes(homeKey: String): Int? {
        return when (homeKey) {
            "https://www.google.com/" -> 2131231223
            "https://www.youtube.com/" -> 2131231710
            "https://www.twitter.com/" -> 2131231707
            "https://www.tiktok.com/" -> 2131231705
            "https://www.ted.com/" -> 2131231704
            "https://www.instagram.com/" -> 2131231703
            "https://www.vimeo.com/watch" -> 2131231708
            "https://dailymotion.com/" -> 2131231701
            "https://m.facebook.com/" -> 2131231702
            "https://www.whatsapp.com/" -> 2131231709
            "https://www.pexels.com/" -> 2131231357
            "https://open.spotify.com/" -> 2131231387
            else -> null
        }
    }

    fun isValidUrl(url: String): Boolean {
        return try {
            URL(url)
            true
        } catch (e: Throwable){
            urlPattern.matcher(url).matches()
        }
    }

    fun defaultEngines(): ArrayList<Bookmark> {
        // Each call builds a new nine-entry list with fresh random uuids and separately read
        // timestamps, so repeated calls give different ids.
        return arrayListOf(
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Google",          url = "https://www.google.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Tiktok",          url = "https://www.tiktok.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Whatsapp",        url = "https://www.whatsapp.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Spotify",         url = "https://open.spotify.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Pexels",          url = "https://www.pexels.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Vimeo",           url = "https://www.vimeo.com/watch", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Ted",             url = "https://www.ted.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Dailymotion",     url = "https://dailymotion.com/", updateTime = System.currentTimeMillis()),
            Bookmark(uuid = UUID.randomUUID().toString(), name = "Twitter",         url = "https://www.twitter.com/", updateTime = System.currentTimeMillis()),
        )
    }
}
