package app.facebook

import app.batch.ParseRunner
import app.callbacks.ParseSession
import kotlin.jvm.internal.Ref

class LoadDetectedVideos(
    private val videosRef: Ref.ObjectRef<Any?>,
    private val bridge: FacebookJsBridge,
    private val hasVideoRef: Ref.BooleanRef
) {
    /**
     * videosRef.element must hold an Iterable here, or the cast throws before any item is
     * processed.
     */
    suspend operator fun invoke() {
        val app = ParseRunner.app
        // Hands every detected item to the parse session callback
        ParseRunner.processAll(
            videosRef.element as Iterable<*>, ParseSession(bridge, videosRef, hasVideoRef, 23)
        )
    }
}
