package app.store.keys

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Launches a coroutine block in a scope, as CoroutineLauncher.launch (same mask rule). */
object AppScope {
    @JvmStatic
    fun launchTask(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        defaultMask: Int
    ): Job = CoroutineLauncher.launch(scope, context, block, defaultMask)
}
