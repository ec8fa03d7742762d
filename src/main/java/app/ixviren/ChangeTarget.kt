package app.ixviren

import app.browser.DetectionHost
import parse.ParseInfo

/**
 * The result callback of a marked Spotify link (parsed through the Spotify API): the parse ends
 * for host, and the items go to the detector like any link parse's.
 */
class ChangeTarget(
    private val detector: LinkDetector,
    private val link: String,
    private val site: String,
    private val host: DetectionHost
) : Function2<Any?, Any?, Any?> {
    override fun invoke(success: Any?, items: Any?): Any? {
        host.remove(link)
        @Suppress("UNCHECKED_CAST")
        val list = items as List<ParseInfo>?
        val found = success == true && !list.isNullOrEmpty()
        detector.bridge.notifyResult(link, found, false, LinkSource.LINK, list, site)
        return Unit
    }
}
