/*
 * Packs three unrelated functions into one object, chosen by kind, and reads cap, callback and
 * raiser differently in each branch. Kind 0 calls cap with callback and reports anything it throws
 * to handleCoroutineException, using raiser as the context. Kind 1 takes its argument as a page
 * body, cap as the requested URL, and callback and raiser as cookie and user agent strings. It
 * returns a ParseOutput for story, post, reel or profile URLs, or throws InsParseException with a
 * numeric code when expected data is absent. Any other kind maps its argument through cap and
 * points a MediatorLiveData at the resulting LiveData, remembering the current source in a Ref.
 */
package app.instagram.parser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.CoroutineContext
import api.HighlightUrlBuilder
import app.executor.StoryListBuilder
import app.instagram.InstagramUrls
import app.instagram.parser2.AppLog
import app.instagram.parser2.parsePostPage
import kotlinx.coroutines.handleCoroutineException
import com.synerix.android.ump.ins.parser.InsParseException
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import model.ImageInfo
import model.MediaItem
import model.ParseOutput
import model.UserInfo
import org.json.JSONObject
import text.StringUtils

class ParseLambda(
    @JvmField val cap: Any?,
    @JvmField val callback: Any?,
    @JvmField val raiser: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun invoke(cause: Any?): Any? =
        when (kind) {
            // Hands the element to its undelivered-element handler and reports a failure to the context
            0 -> {
                // runCatching catches any Throwable from the handler so it goes to the context's
                // exception handling instead of propagating. Unit is returned either way.
                val caught: Throwable? =
                    runCatching { (cap as (Any?) -> Unit)(callback) }.exceptionOrNull()
                if (caught != null) handleCoroutineException(raiser as CoroutineContext, caught)
                Unit
            }

            // Parses an Instagram page body into a ParseOutput
            1 -> {
                val httpReply = cause as String
                val reqUrl = cap as String
                val authCookie = callback as String?
                val userAgent = raiser as String?
                when {
                    // The when takes the first matching test, so a URL that is both a story and a
                    // post follows the story path.
                    InstagramUrls.isStory(reqUrl) -> {
                        val json = try {
                            // The greedy group runs to the last semicolon on the line, because the
                            // dot does not cross newlines. For example, window._sharedData =
                            // {"a":1};</script> captures {"a":1}. The pattern is compiled again on
                            // each call.
                            val pattern = Pattern.compile("window._sharedData = (.*);")
                            val matcher = pattern.matcher(httpReply)
                            if (matcher.find() && matcher.groupCount() >= 1) {
                                matcher.group(1)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }?.let { JSONObject(it) }
                        // With no JSON, a body containing not-logged-in gives 1101; anything else
                        // gives 3301.
                        if (json == null) {
                            if (StringUtils.contains(httpReply, "not-logged-in", false)) {
                                throw InsParseException(1101)
                            }
                            throw InsParseException(3301)
                        }
                        val storiesPage =
                            json.optJSONObject("entry_data")?.optJSONArray("StoriesPage")
                                ?.optJSONObject(0)
                        val user = storiesPage?.optJSONObject("user")
                        val id = user?.optString("id")
                        // With no user id, the checks run in this order: not-logged-in text gives
                        // 1101, then a Challenge array under entry_data gives 1102, then a
                        // ProfilePage user with is_private true gives 2201, and otherwise 3306.
                        // optJSONArray returns null when the key is absent, so the let body runs
                        // only when Challenge exists.
                        if (id.isNullOrEmpty()) {
                            if (StringUtils.contains(httpReply, "not-logged-in", false)) {
                                throw InsParseException(1101)
                            }
                            json.optJSONObject("entry_data")?.optJSONArray("Challenge")?.let {
                                throw InsParseException(1102)
                            }
                            val profileUser = json.optJSONObject("entry_data")?.optJSONArray("ProfilePage")
                                ?.optJSONObject(0)?.optJSONObject("graphql")?.optJSONObject("user")
                            if (profileUser != null && profileUser.optBoolean("is_private")) {
                                throw InsParseException(2201)
                            }
                            throw InsParseException(3306)
                        }
                        val output = ParseOutput()
                        output.userInfo = UserInfo().apply {
                            // user cannot be null here, because a non-empty id was read from it.
                            this.username = user!!.optString("username")
                            this.fullName = user.optString("full_name") ?: ""
                            this.profilePicUrl = user.optString("profile_pic_url")
                            this.id = id
                        }

                        // Prefer the story whose id appears in the requested URL, else the last one
                        var items: List<MediaItem>? = null
                        try {
                            val roughHighlightId = storiesPage!!.optJSONObject("highlight")?.optString("id")
                            // Any exception from building the URL or the list is printed and
                            // swallowed. That leaves items null, and the checks below then decide
                            // the error.
                            val stories = StoryListBuilder.build(
                                HighlightUrlBuilder.buildUrl(id, roughHighlightId), authCookie, userAgent
                            )
                            // A story is matched when its mediaId appears inside the requested
                            // URL. For example, a URL ending in /123/ picks the story with mediaId
                            // 123 over one with 111.
                            val picked = stories.firstOrNull {
                                StringUtils.contains(reqUrl, it.mediaId ?: "", false)
                            }
                            items = if (picked == null) null else listOf(picked)
                            // With no match, the last story in the list is used. If the list is
                            // empty, items stays null.
                            if (items.isNullOrEmpty()) {
                                val last = stories.lastOrNull()
                                if (last != null) {
                                    items = listOf(last)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Same order as before: not-logged-in gives 1101, then Challenge gives
                        // 1102, otherwise 3302.
                        if (items.isNullOrEmpty()) {
                            if (StringUtils.contains(httpReply, "not-logged-in", false)) {
                                throw InsParseException(1101)
                            }
                            json.optJSONObject("entry_data")?.optJSONArray("Challenge")?.let {
                                throw InsParseException(1102)
                            }
                            throw InsParseException(3302)
                        }
                        output.imageInfo = ImageInfo(0).apply {
                            this.url = items.lastOrNull()?.url
                        }
                        output.items = items
                        output
                    }

                    InstagramUrls.isPost(reqUrl) -> {
                        // Posts and reels are handed to parsePostPage with the same two false
                        // flags.
                        parsePostPage(reqUrl, httpReply, false, false)
                    }

                    InstagramUrls.isReel(reqUrl) -> {
                        parsePostPage(reqUrl, httpReply, false, false)
                    }

                    else -> {
                        // The profile branch extracts the embedded JSON the same way as the story
                        // branch.
                        val json =
                            try {
                                val pattern =
                                    Pattern.compile("window._sharedData = (.*);")
                                val matcher = pattern.matcher(httpReply)
                                if (matcher.find() && matcher.groupCount() >= 1) {
                                    matcher.group(1)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }?.let { JSONObject(it) }
                        if (json == null) {
                            if (StringUtils.contains(httpReply, "not-logged-in", false)) {
                                throw InsParseException(1101)
                            }
                            throw InsParseException(3301)
                        }
                        val user = json.optJSONObject("entry_data")?.optJSONArray("ProfilePage")
                            ?.optJSONObject(0)?.optJSONObject("graphql")?.optJSONObject("user")
                        val id = user?.optString("id")
                        val profilePic = user?.run {
                            optString("profile_pic_url")
                        }
                        // The HD picture is preferred when non-empty; otherwise the regular one is
                        // used. For example, an HD value of "" with a regular value of p.jpg
                        // yields p.jpg.
                        val profilePicUrlHd = user?.run {
                                optString("profile_pic_url_hd").takeIf { it.isNotEmpty() }
                            } ?: profilePic
                        // This branch needs only a picture URL, not an id. A missing user or empty
                        // URLs give 1101 on not-logged-in text, otherwise 3303.
                        if (profilePicUrlHd.isNullOrEmpty()) {
                            if (StringUtils.contains(httpReply, "not-logged-in", false)) {
                                throw InsParseException(1101)
                            }
                            throw InsParseException(3303)
                        }
                        // userInfo keeps the regular picture URL, while imageInfo and the single
                        // non-video item use the HD choice. parserName is set only in this branch.
                        ParseOutput().apply {
                            this.userInfo = UserInfo().apply {
                                this.username = user?.run { optString("username") }
                                this.fullName = user?.run { optString("full_name") } ?: ""
                                this.id = id
                                this.profilePicUrl = profilePic
                            }
                            this.imageInfo = ImageInfo(0).apply {
                                this.title = user?.run { optString("full_name") }
                                this.url = profilePicUrlHd
                            }
                            this.items = listOf(MediaItem().apply {
                                this.isVideo = false
                                this.url = profilePicUrlHd
                            })
                            this.parserName = AppLog::class.java.simpleName
                        }
                    }
                }
            }

            // Switches the mediator over to the newly mapped source when it changes
            else -> {
                val result = (cap as (Any?) -> Any?)(cause) as LiveData<Any?>?
                val ref = callback as Ref.ObjectRef<Any?>
                val oldSrc = ref.element
                // The identity check means that mapping to the same LiveData instance leaves the
                // mediator untouched.
                if (oldSrc !== result) {
                    val mediator = raiser as MediatorLiveData<Any?>
                    if (oldSrc != null) {
                        // The old source is detached before the new one is attached, so the
                        // mediator never forwards values from both at once.
                        mediator.removeSource(oldSrc as LiveData<Any?>)
                    }
                    ref.element = result
                    if (result != null) {
                        // Each value the new source emits is copied into the mediator.
                        mediator.addSource(result) { mediator.value = it }
                    }
                }
                Unit
            }
        }
}
