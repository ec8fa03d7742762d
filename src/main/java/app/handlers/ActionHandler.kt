package app.handlers

import app.facebook.FacebookJsBridge
import app.ixviren.ParseInfoSizeProbe
import kotlin.jvm.internal.Ref
import parse.ParseInfo

/**
 * The per-item step over the videos a Facebook page reported (kind 26): fills in each item's size
 * for the download sheet. The refs are the detection's shared list and has-id flag.
 */
class ActionHandler(
    private val bridge: FacebookJsBridge,
    private val videosRef: Ref.ObjectRef<Any?>,
    private val hasVideoRef: Ref.BooleanRef,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (item as? ParseInfo)?.let(ParseInfoSizeProbe::probe)
    }
}
