package app.util

/** The host of this URL (see [UrlMatchers.extractHost]), e.g. "example.com" for https://example.com/page. */
fun String?.extractHost(): String? = UrlMatchers.extractHost(this)
