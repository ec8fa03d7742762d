/*
 * Stores the value it receives in the shared reference b, then throws AbortFlowException tagged
 * with itself to stop the flow. Both values of a behave the same.
 */
package Cb

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class k(
    @JvmField val b: Ref.ObjectRef<Any?>,
    @JvmField val a: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (a == 0) {
            b.element = value
            throw AbortFlowException(this)
        } else {
            b.element = value
            throw AbortFlowException(this)
        }
    }
}
