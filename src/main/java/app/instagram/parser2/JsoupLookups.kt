package app.instagram.parser2

import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/** The elements under this one with the class name (jsoup's getElementsByClass). */
fun Element.byClass(className: String): Elements = getElementsByClass(className)

/** The elements under this one with the tag (jsoup's getElementsByTag). */
fun Element.byTag(tag: String): Elements = getElementsByTag(tag)
