/*
 * Adds missing HTTP request headers to a caller's map in place, using four lazily loaded header
 * values and a mode value, all obtained from ConstantProvider by number; only the mode "fill"
 * changes the map.
 */
package download.network

import app.download.ConstantProvider

object HttpHeaderFiller {

    /**
     * Header mode; missing headers are only filled in when it is "fill".
     */
    val headerMode by lazy(ConstantProvider(25))

    /**
     * Each of these values is cast to String? where it is used, so a value of another type would
     * throw ClassCastException there.
     */
    val acceptLanguage by lazy(ConstantProvider(26))

    val acceptEncoding by lazy(ConstantProvider(27))
    val connection by lazy(ConstantProvider(28))
    val accept by lazy(ConstantProvider(29))

    /**
     * Sets missing headers in [headers].
     */
    fun fillDefaultHeaders(headers: HashMap<String, String?>): HashMap<String, String?> {
        // A null mode, "default" or any other value except "fill" falls through and returns the
        // map unchanged.
        val mode = headerMode as String?
            when (mode) {
                "default" -> return headers
                "fill" -> {
                    // A header is added only when its exact key is absent; a key already present,
                    // even with a null value, is kept, and keys differing only in case count as
                    // absent.
                    if (!headers.containsKey("Accept-Language")) {
                        // Only Accept-Language falls back to an empty string; the other three
                        // headers may be stored as null.
                        headers["Accept-Language"] = acceptLanguage as String? ?: ""
                    }
                    if (!headers.containsKey("Accept")) {
                        headers["Accept"] = accept as String?
                    }
                    if (!headers.containsKey("Connection")) {
                        headers["Connection"] = connection as String?
                    }
                    if (!headers.containsKey("Accept-Encoding")) {
                        headers["Accept-Encoding"] = acceptEncoding as String?
                    }
                }
            }
        return headers
    }
}
