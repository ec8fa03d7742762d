package manager

import app.executor.StoryListBuilder
import app.ixviren.EventLogger
import com.synerix.android.vidma.player.App
import instagram.InstagramLoader
import network.ParseResult

/**
 * The Instagram parse worker's settings and login: the login cookie and user agent, the spacing of
 * client requests, the codes worth a retry, and the native (no-login) parse. The values come from
 * the configured loader, InstagramLoader.current (InstagramParserConfig reads them from remote
 * config).
 */
open class InsParseManager {
    /** URLs whose media address is already known (URL -> image address). */
    open val headers: Map<String, String>
        get() = InstagramLoader.current.headers

    /** "min,max" milliseconds between client page requests. */
    open val path: String
        get() = InstagramLoader.current.path

    /** Result codes after which the native parse is retried and the server parse tried. */
    open val codesCanRetry: Set<Int>
        get() = InstagramLoader.current.tags

    /** A native parse quicker than this (ms) may be retried once. */
    open val retryTimeout: Long
        get() = InstagramLoader.current.duration

    /** Whether the server parse may be used. */
    open val isDownloadable: Boolean
        get() = InstagramLoader.current.isDownloadable

    open fun isLoggedIn(): Boolean = StoryListBuilder.isLoggedIn()

    /** The login cookie (the configured loader's title holds it), else the web view's. */
    open fun getCookie(): String? = InstagramLoader.current.title ?: StoryListBuilder.cookie()

    /** The user agent sent with the login cookie. */
    open fun getCookie2(): String = InstagramLoader.current.cookie2

    companion object {
        @JvmField
        var current = InsParseManager()

        /** The application, set by the app; the same as InstagramLoader.app. */
        @JvmStatic
        var app: App?
            get() = InstagramLoader.app
            set(value) {
                InstagramLoader.app = value
            }

        /** The event sink of the parse; the same as InstagramLoader.session. */
        @JvmStatic
        var session: EventLogger?
            get() = InstagramLoader.session
            set(value) {
                InstagramLoader.session = value
            }

        /** The no-login parse through the embed page; null when the URL is not handled. */
        @JvmStatic
        fun startNativeParse(url: String): ParseResult? = InstagramLoader.current.fetchMedia(url)
    }
}
