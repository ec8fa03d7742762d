/*
 * Wraps a downstream collector b and picks its behavior from a. With a of 0, each value is passed
 * on unchanged, and any throwable raised downstream is stored in the reference c before being
 * rethrown. With any other a, each value is cast to i0.b_2, and its lookup for
 * PreferenceKeys.stringKey is sent downstream wrapped in a PreferenceValue.
 */
package Cb

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import prefs.PreferenceKeys
import prefs.PreferenceValue

class h_2(
    @JvmField val b: FlowCollector<Any?>,
    @JvmField val c: Any?,
    @JvmField val a: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                try {
                    b.emit(value)
                } catch (t: Throwable) {
                    // Remember the failure raised downstream before passing it on
                    val ref: Ref.ObjectRef<Any?> = c as Ref.ObjectRef<Any?>
                    ref.element = t
                    throw t
                }
            }
            else -> {
                val preferences = value as i0.b_2
                // The lookup result is cast to a nullable String, so a missing entry passes
                // through as null, while a non-String result fails the cast.
                b.emit(PreferenceValue(preferences.a(PreferenceKeys.stringKey) as String?))
            }
        }
    }
}
