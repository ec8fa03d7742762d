/*
 * Wraps one of several callback objects as a LiveData Observer, with kind naming the type target
 * is cast to. It also implements FunctionAdapter so the wrapped object can be read back. onChanged
 * forwards the value, and getFunctionDelegate returns target itself. equals and hashCode both
 * defer to target, so two adapters around the same target are equal whatever their kinds. Each
 * branch needs target to be the type its kind names; a mismatch throws ClassCastException at the
 * first call, not at construction.
 */
package app.ui.callback

import androidx.lifecycle.Observer
import app.analytics.EventTagLambda
import app.home.ui.MoreClickListener
import app.iap.ui.IapClickHandler
import app.library.ui.SearchActions
import app.player.ui2.NetworkStreamActions
import app.player.ui2.SubtitleCallback
import kotlin.jvm.internal.FunctionAdapter

// Forwards each observed value to the wrapped function selected by kind.
class ObserverAdapter(
    val kind: Int,
    val target: Function<*>
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Kinds 1 and 2 reach the same EventTagLambda call. Kinds 0, 3, 6 to 11 and every unlisted
     * kind reach DispatchCallback.handle. That leaves kinds 4, 5, 12, 13 and 14 as the ones
     * needing a distinct target type.
     */
    override fun onChanged(p0: Any?) {
        when (kind) {
            // The value is passed through unchanged, null included, so DispatchCallback.handle
            // receives exactly what the LiveData emitted.
            0 -> {
                (target as DispatchCallback).handle(p0)
            }

            // EventTagLambda is called through invoke, whereas the DispatchCallback branches go
            // through handle.
            1 -> {
                (target as EventTagLambda).invoke(p0)
            }

            // Kind 2 behaves identically to kind 1 in every method here; only the stored kind
            // value differs.
            2 -> {
                (target as EventTagLambda).invoke(p0)
            }

            3 -> {
                (target as DispatchCallback).handle(p0)
            }

            4 -> {
                (target as MoreClickListener).invoke(p0)
            }

            // Kind 5 is the only branch that rejects null: p0!! throws NullPointerException before
            // SearchActions is reached, so its source must not emit null.
            5 -> {
                (target as SearchActions).invoke(p0!!)
            }

            6 -> {
                (target as DispatchCallback).handle(p0)
            }

            7 -> {
                (target as DispatchCallback).handle(p0)
            }

            8 -> {
                (target as DispatchCallback).handle(p0)
            }

            9 -> {
                (target as DispatchCallback).handle(p0)
            }

            10 -> {
                (target as DispatchCallback).handle(p0)
            }

            11 -> {
                (target as DispatchCallback).handle(p0)
            }

            // Kinds 12 to 14 each pair with a callback type that no other kind uses.
            12 -> {
                (target as IapClickHandler).invoke(p0)
            }

            // As with kinds 4 and 12, the value is forwarded as is, null included.
            13 -> {
                (target as NetworkStreamActions).invoke(p0)
            }

            14 -> {
                (target as SubtitleCallback).invoke(p0)
            }

            else -> {
                (target as DispatchCallback).handle(p0)
            }
        }
    }

    /**
     * Returns target after the same per-kind cast used by onChanged, so a call also checks that
     * target matches kind. equals uses this method to read the wrapped object of the other
     * adapter.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> {
                (target as DispatchCallback)
            }

            1 -> {
                (target as EventTagLambda)
            }

            2 -> {
                (target as EventTagLambda)
            }

            3 -> {
                (target as DispatchCallback)
            }

            4 -> {
                (target as MoreClickListener)
            }

            5 -> {
                (target as SearchActions)
            }

            6 -> {
                (target as DispatchCallback)
            }

            7 -> {
                (target as DispatchCallback)
            }

            8 -> {
                (target as DispatchCallback)
            }

            9 -> {
                (target as DispatchCallback)
            }

            10 -> {
                (target as DispatchCallback)
            }

            11 -> {
                (target as DispatchCallback)
            }

            12 -> {
                (target as IapClickHandler)
            }

            13 -> {
                (target as NetworkStreamActions)
            }

            14 -> {
                (target as SubtitleCallback)
            }

            else -> {
                (target as DispatchCallback)
            }
        }
    }

    /**
     * Equality depends only on target. For example, adapters of kind 1 and kind 2 around one
     * EventTagLambda instance compare equal, because each delegate is that same instance.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Both checks are needed because getFunctionDelegate exists only on
                // FunctionAdapter; a plain Observer lambda falls through to false.
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    // Null also lands here, since both is-checks fail for null.
                    false
                }
            }

            1 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as EventTagLambda)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            2 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as EventTagLambda)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            3 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            4 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as MoreClickListener)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            // The comparison runs as target.equals(delegate), so the result follows the equals of
            // this adapter's own target type.
            5 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as SearchActions)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            6 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            7 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            8 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            9 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            10 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            11 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            12 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as IapClickHandler)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            13 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as NetworkStreamActions)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            14 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as SubtitleCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }

            else -> {
                // Unknown kinds compare through DispatchCallback, matching how onChanged treats
                // them.
                if (other is Observer<*> && other is FunctionAdapter) {
                    (target as DispatchCallback)
                    .equals(other.getFunctionDelegate())
                } else {
                    false
                }
            }
        }
    }

    /**
     * Returns the target's own hash code. Adapters that are equal share an equal target, so they
     * hash alike, and a fresh adapter around an already-held target is found by hash-based
     * collections.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            // The cast adds nothing to the hash itself, but it throws if target does not match
            // kind, as in every other method.
            1 -> {
                (target as EventTagLambda)
                .hashCode()
            }

            2 -> {
                (target as EventTagLambda)
                .hashCode()
            }

            3 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            4 -> {
                (target as MoreClickListener)
                .hashCode()
            }

            5 -> {
                (target as SearchActions)
                .hashCode()
            }

            6 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            7 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            8 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            9 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            10 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            11 -> {
                (target as DispatchCallback)
                .hashCode()
            }

            12 -> {
                (target as IapClickHandler)
                .hashCode()
            }

            13 -> {
                (target as NetworkStreamActions)
                .hashCode()
            }

            // Every branch, the fallback included, yields the same number for a given target,
            // because only the cast differs.
            14 -> {
                (target as SubtitleCallback)
                .hashCode()
            }

            else -> {
                (target as DispatchCallback)
                .hashCode()
            }
        }
    }
}
