/*
 * Coroutine task that walks the shared detected-video list and probes each ParseInfo item for its
 * size; items of other types are skipped and any probe failure is caught.
 */
package app.facebook

import app.ixviren.ParseInfoSizeProbe
import parse.ParseInfo
import kotlin.jvm.internal.Ref

class LoadDetectedVideos(
    private val videosRef: Ref.ObjectRef<Any?>,
    private val bridge: FacebookJsBridge,
    private val hasVideoRef: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        // Fills in the size of every detected item
        (videosRef.element as Iterable<*>).forEach { item ->
            (item as? ParseInfo)?.let { runCatching { ParseInfoSizeProbe.probe(it) } }
        }
    }
}
