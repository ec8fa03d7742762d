/*
 * Provides three folding steps as one two-argument function object, picked by kind, with the
 * accumulator first and the context element second. Kind 0 counts ContextElement entries, kind 1
 * keeps the first ContextElement seen, and any other kind returns the accumulator unchanged as a
 * ContextState. The companion holds one shared instance per kind.
 */
package app.instagram.parser

import app.store.keys.ContextElement
import coroutines.CoroutineContextBase
import kotlin.jvm.internal.Lambda

class ReducerFunction : Lambda<Any?>, (Any?, Any?) -> Any? {
    @JvmField
    val kind: Int

    constructor(parameterCount: Int, kind: Int) : super(parameterCount) {
        this.kind = kind
    }

    override fun invoke(cause: Any?, f: Any?): Any? =
        when (kind) {
            // Counts ContextElement entries; a zero count yields the element itself
            0 -> {
                val element = f as CoroutineContextBase
                if (element is ContextElement<*>) {
                    // A non-Int accumulator such as null counts as 1, so the first match yields 2
                    // and the next 3. An accumulator of 0 returns the element itself instead.
                    val countSoFar = cause as? Int ?: 1
                    if (countSoFar == 0) element else countSoFar + 1
                } else {
                    cause
                }
            }

            // Keeps the first ContextElement found
            1 -> {
                val accumulator = cause as ContextElement<*>?
                val element = f as CoroutineContextBase
                // Once the accumulator is non-null it is kept, so the earliest ContextElement in
                // fold order wins and other elements leave null unchanged.
                accumulator ?: (element as? ContextElement<*>)
            }

            else -> {
                val state = cause as ContextState?
                state
            }
        }

    companion object {
        @JvmField
        val countReducer: ReducerFunction = ReducerFunction(2, 0)

        @JvmField
        val firstReducer: ReducerFunction = ReducerFunction(2, 1)

        @JvmField
        val lastReducer: ReducerFunction = ReducerFunction(2, 2)
    }
}
