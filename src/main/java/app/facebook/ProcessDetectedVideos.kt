/*
 * Coroutine task that passes the detected videos to ParseRunner.processAll, along with an
 * ActionHandler built from the bridge and the shared list and flag references.
 */
package app.facebook

import app.batch.ParseRunner
import app.handlers.ActionHandler
import kotlin.jvm.internal.Ref

class ProcessDetectedVideos(
    private val videos: List<*>,
    private val bridge: FacebookJsBridge,
    private val videosRef: Ref.ObjectRef<Any?>,
    private val hasVideoRef: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        val app = ParseRunner.app
        ParseRunner.processAll(
            videos, ActionHandler(bridge, videosRef, hasVideoRef, 26)
        )
    }
}
