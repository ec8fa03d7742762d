package link

/** The Instagram and Prineren URL patterns: the same object as app.instagram.InstagramUrls. */
typealias InsUrlMatcher = app.instagram.InstagramUrls
