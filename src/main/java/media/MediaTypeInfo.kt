package media

/** The request of a page to parse: an okhttp request. */
typealias MediaTypeInfo = okhttp3.Request
