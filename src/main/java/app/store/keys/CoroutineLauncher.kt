package app.store.keys

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts a coroutine the way the app's code calls it: `CoroutineLauncher.launch(scope, context,
 * block, mask)` is `scope.launch(context) { block() }`. [defaultMask] tells which arguments the
 * caller left at their defaults (bit 1: the context, bit 2: the start mode); a null or defaulted
 * context runs in the scope's own context, and the coroutine always starts at once.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        defaultMask: Int
    ): Job {
        val ctx = if (context == null || defaultMask and 1 != 0) EmptyCoroutineContext else context
        return scope.launch(ctx, block = block)
    }
}
