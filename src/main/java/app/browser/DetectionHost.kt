package app.browser

import java.util.concurrent.ConcurrentHashMap

/**
 * The links a LinkDetector has started parsing, with the kind of link each came as: a parse's START
 * registers its link here. kind carries nothing.
 */
class DetectionHost(private val kind: Int) {
    private val pending = ConcurrentHashMap<String, Any>()

    /** Records that link, of linkType (a LinkType), is being parsed. */
    fun handleLink(linkType: Any, link: String) {
        pending[link] = linkType
    }

    /** Forgets link once its parse has ended. */
    fun remove(link: String) {
        pending.remove(link)
    }
}
