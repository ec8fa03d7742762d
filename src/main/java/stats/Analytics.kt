package stats

import app.analytics2.LinkType
import app.util3.sendClickReveal

/**
 * Click analytics of the browser's page script.
 */
object Analytics {
    /** A download button the page script shows was clicked ([url]: what the script reports). */
    @JvmStatic
    fun logClickRevealEvent(type: LinkType, url: String?) = sendClickReveal(type, url)
}
