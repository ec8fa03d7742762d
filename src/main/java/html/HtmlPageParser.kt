package html

/**
 * Parses an Instagram page body (story, post, reel or profile page) for the worker's last client
 * stage: HtmlPageParser(url, cookie, userAgent, 1) is ParseLambda's kind 1.
 */
typealias HtmlPageParser = app.instagram.parser.ParseLambda
