/*
 * Two-step state machine on a continuation that carries the given context, so block can suspend
 * with this object and be resumed through that context; the second resume returns the delivered
 * result.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InterceptedLambda(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Continuation<Any?>, Continuation<Any?>) -> Any?,
    val receiver: Continuation<Any?>,
) : ContinuationImpl(completion, context) {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failed start result is rethrown before the block runs
                result.getOrThrow()
                // If block returns the suspension marker, the caller suspends and the next resume
                // lands in branch 1; any other value completes the coroutine at once.
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
