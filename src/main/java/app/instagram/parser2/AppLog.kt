package app.instagram.parser2

import java.net.URI
import java.util.Locale

/**
 * URL checks used to tell pages apart: validation and a normal form in which two spellings of
 * the same address compare equal.
 */
object AppLog {

    /**
     * True for an absolute http or https URL with a host. With [lenient], a URL without a scheme
     * is taken as http.
     */
    @JvmStatic
    fun isUrlValid(url: String?, lenient: Boolean): Boolean {
        val uri = parse(url, lenient) ?: return false
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }

    /**
     * Lower-cases scheme and host, drops the default port, the fragment and a trailing slash.
     * A URL that does not parse is returned trimmed and otherwise unchanged.
     */
    @JvmStatic
    fun normalizeUrl(url: String, lenient: Boolean): String {
        val uri = parse(url, lenient) ?: return url.trim()
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return url.trim()
        val host = uri.host?.lowercase(Locale.ROOT) ?: return url.trim()
        val port = uri.port
        val defaultPort = (scheme == "http" && port == 80) || (scheme == "https" && port == 443)
        val path = (uri.rawPath ?: "").trimEnd('/')
        val builder = StringBuilder().append(scheme).append("://").append(host)
        if (port != -1 && !defaultPort) {
            builder.append(':').append(port)
        }
        builder.append(path)
        if (!uri.rawQuery.isNullOrEmpty()) {
            builder.append('?').append(uri.rawQuery)
        }
        return builder.toString()
    }

    private fun parse(url: String?, lenient: Boolean): URI? {
        var text = url?.trim() ?: return null
        if (text.isEmpty()) return null
        if (lenient && !text.contains("://")) {
            text = "http://$text"
        }
        return runCatching { URI(text) }.getOrNull()
    }

    /**
     * True when [host] is not a web host the browser tips apply to (it does not make a valid
     * http(s) address; with [lenient] a bare host is taken as http).
     */
    @JvmStatic
    fun isHostExcluded(host: String?, lenient: Boolean): Boolean = !isUrlValid(host, lenient)
}
