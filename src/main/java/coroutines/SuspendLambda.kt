/*
 * When completion is null, toString delegates to v_2.a; otherwise it uses the inherited form.
 */
package coroutines

import coroutinecontext.Continuation
import kotlin.jvm.internal.g_2
import kotlin.jvm.internal.v_2

abstract class SuspendLambda(
        override val arity: Int,
        completion: Continuation?
) : Continuation2(completion), g_2 {
    override fun toString(): String =
            if (completion == null) v_2.a(this) else super.toString()
}
