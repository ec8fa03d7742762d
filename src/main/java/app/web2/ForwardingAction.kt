/*
 * Callback that hands parsed info to the owner's parseListener, the same way whatever the kind
 * value.
 */
package app.web2

import app.web.UrlDataCache
import parse.ParseInfo

class ForwardingAction(
    private val owner: UrlDataCache,
    private val kind: Int,
) : Function1<ParseInfo, Unit> {
    override fun invoke(info: ParseInfo) {
        when (kind) {
            0 -> owner.parseListener.onParsed(info)
            else -> owner.parseListener.onParsed(info)
        }
    }
}
