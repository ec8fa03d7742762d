/*
 * Base for continuations that keep their coroutine context and an intercepted continuation.
 * releaseIntercepted waits until the dispatched continuation is no longer claimed for reuse. It
 * then detaches a cancellable child held in its state and marks the field completed.
 */
package coroutines

import cancellation.CancellableContinuation
import coroutinecontext.Continuation
import coroutinecontext.Continuation3
import coroutinecontext.InterceptorKey
import dispatch.DispatchedContinuation
import dispatch.Symbols

abstract class Continuation2(
        completion: Continuation?,
        val _context: Continuation3?
) : BaseContinuation(completion) {
    constructor(completion: Continuation?) : this(completion, completion?.context)

    override val context: Continuation3
        get() = _context!!

    @Transient
    var intercepted: Continuation? = null

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            // The non-null assertion throws when the context has no interceptor, and this happens
            // before the cast.
            context.get(InterceptorKey)!!
            val dispatched = intercepted as DispatchedContinuation
            // Spin while another thread still holds the reusable slot.
            while (DispatchedContinuation.stateUpdater.get(dispatched) === Symbols.reusableClaimed) {
            }
            val state = DispatchedContinuation.stateUpdater.get(dispatched)
            (state as? CancellableContinuation)?.detachChild()
        }
        this.intercepted = CompletedContinuation
    }
}
