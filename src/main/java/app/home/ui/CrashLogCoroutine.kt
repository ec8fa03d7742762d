/*
 * Handles a flow failure by reporting or logging the error and then emitting a fallback value to
 * the collector, with kind choosing the branch.
 */
package app.home.ui

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

suspend fun crashLog(
    kind: Int,
    collector: FlowCollector<Any?>,
    error: Throwable,
) {
    // Kinds 0 and 1 run the same steps: record the exception with Crashlytics, then emit eb.r_2.a.
    // Any other kind logs under the sessions tag and emits i0.b_2(true).
    when (kind) {
        0 -> {
            FirebaseCrashlytics.getInstance().recordException(error)
            collector.emit(eb.r_2.a)
        }

        1 -> {
            FirebaseCrashlytics.getInstance().recordException(error)
            collector.emit(eb.r_2.a)
        }

        else -> {
            Log.e(
                /* tag = */ "FirebaseSessionsRepo",
                /* msg = */ "Error reading stored session data.",
                /* tr = */ error
            )
            collector.emit(i0.b_2(true))
        }
    }
}
