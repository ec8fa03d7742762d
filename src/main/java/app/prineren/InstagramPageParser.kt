/*
 * Parses a post page's HTML with Jsoup into a ParseOutput that holds the poster's user info, the
 * caption, a cover URL and the media items. The username and the og:description caption are read
 * first, the user is registered through ParseCache, and the output is built around a mutable list
 * that later steps fill. Then either the single-photo block yields one video or image and returns
 * early, or each carousel item is turned into a MediaItem.
 */
package app.prineren

import android.webkit.URLUtil
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import media.ImageInfo
import media.MediaItem
import media.ParseCache
import media.ParseOutput
import media.UserInfo

/**
 * Turns a Prineren post page into a ParseOutput. A single video or photo wins over carousel items,
 * and a page with neither throws.
 */
object InstagramPageParser : Function1<String, ParseOutput> {

    override fun invoke(pageHtml: String): ParseOutput {
        val mediaItems = mutableListOf<MediaItem>()
        val document = Jsoup.parse(pageHtml)

        // Takes the texts of every link inside the first nickname element and joins them with
        // newlines. Only a leading @ of the whole string is removed, so "@alice" becomes "alice".
        val usernameElement = document.getElementsByClass("single-photo-nickname").firstOrNull()
        var username = ""
        usernameElement?.let { element ->
            val linkElements = element.getElementsByTag("a")
            val nameBuilder = StringUtil.borrowBuilder()
            linkElements.forEach { linkElement ->
                if (nameBuilder.isNotEmpty()) {
                    nameBuilder.append("\n")
                }
                nameBuilder.append(linkElement.text())
            }
            // releaseBuilder returns the built text and hands the pooled builder back, so the
            // builder must not be used after this.
            username = StringUtil.releaseBuilder(nameBuilder)?.let { name ->
                if (name.startsWith("@")) name.substring(1) else name
            } ?: ""
        }

        // The og:description text without the page's prefix and suffix, e.g. "Instagram post added
        // by alice Sunset - Prineren.com" gives "Sunset". The prefix only matches the username after
        // its @ is stripped.
        val caption = document.getElementsByTag("meta").firstOrNull { element ->
            element.attr("property") == "og:description"
        }?.attr("content")?.let { content ->
            content.replace(
                "Instagram post added by $username ",
                ""
            ).replace(" - Prineren.com", "")
        }

        // The cache may hand back an already known user, which is then used instead
        val userInfo = UserInfo().apply {
            userName = username
            nickName = username
        }.let(ParseCache::putUserInfo)

        val parseOutput = ParseOutput().apply {
            user = userInfo
            imageInfo = ImageInfo(0).apply {
                description = caption
            }
            sourceName = ViewUtilsBase::class.java.getSimpleName()
            // mediaList is the same list that the branches below add to, so later additions appear
            // in the returned output.
            mediaList = mediaItems
        }

        val carousel = document.getElementsByClass("owl-carousel").firstOrNull()
        var items = carousel?.getElementsByClass("item")

        // Without carousel items the page shows a single video or photo
        if (items.isNullOrEmpty()) {
            val singlePhoto = document.getElementsByClass("single-photo").firstOrNull()
            val videoElement = singlePhoto?.let { singlePhotoElement ->
                singlePhotoElement.getElementsByTag("video").firstOrNull()
            }

            // The cover is set to the poster even when no video source is found. An empty or
            // missing source falls through to the carousel check, which then throws because items
            // is empty.
            if (videoElement != null) {
                val posterUrl = videoElement.attr("poster")
                parseOutput.imageInfo?.coverUrl = posterUrl

                var videoUrl = videoElement.getElementsByTag("source").firstOrNull()?.attr("src"
                )
                if (!videoUrl.isNullOrEmpty()) {
                    mediaItems.add(
                        MediaItem().apply {
                            isVideo = true
                            this.videoUrl = videoUrl
                            imageUrl = posterUrl
                        }
                    )
                    return parseOutput
                }
            } else {
                val imageElement = singlePhoto?.let { singlePhotoElement ->
                    singlePhotoElement.getElementsByTag("img").firstOrNull()
                }

                val imageUrl = imageElement?.attr("src")

                if (!imageUrl.isNullOrEmpty()) {
                    mediaItems.add(
                        MediaItem().apply {
                            isVideo = false
                            this.imageUrl = imageUrl
                        }
                    )
                    parseOutput.imageInfo?.coverUrl = imageUrl

                    return parseOutput
                }
            }
        }

        if (!items.isNullOrEmpty()) {
            items.forEach { item ->
                val videoElement = item.getElementsByTag("video").firstOrNull()
                // Null when the item has no video, and empty when the video has no source with a
                // src.
                val videoUrl: String? = if (videoElement != null) {
                    val source = videoElement.getElementsByTag("source").firstOrNull { it.hasAttr("src") }
                    if (source != null) source.attr("src") else ""
                } else {
                    null
                }
                // Only http or https URLs count as video. A video with any other URL keeps its
                // videoUrl but is stored with isVideo false, and its image is looked up instead.
                val isVideo = !videoUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(videoUrl)

                var imageUrl: String? = if (isVideo) {
                    ""
                } else {
                    val image = item.getElementsByTag("img").firstOrNull { it.hasAttr("src") }
                    if (image != null) image.attr("src") else ""
                }

                // Items with neither URL are skipped.
                if (!videoUrl.isNullOrEmpty() || !imageUrl.isNullOrEmpty()) {
                    mediaItems.add(
                        MediaItem().apply {
                            this.isVideo = isVideo
                            this.videoUrl = videoUrl
                            this.imageUrl = imageUrl
                        }
                    )
                }
            }

            // The cover is the first item with an image URL, which skips videos because they get
            // an empty imageUrl. When every item is a video, the cover ends up null.
            val firstCaption = mediaItems.firstOrNull { !it.imageUrl.isNullOrEmpty() }?.imageUrl
            parseOutput.imageInfo?.coverUrl = firstCaption

            return parseOutput
        }

        throw Exception("Can not find any items")
    }
}
