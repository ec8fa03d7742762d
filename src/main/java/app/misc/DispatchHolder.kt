/*
 * A task continuation whose result depends on kind: 21 returns the callable result's data as a
 * map, 28 returns 403, others return -1.
 */
package app.misc

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
/**
 * Shared holder for several small callbacks; [kind] selects which one runs.
 */
class DispatchHolder(val kind: Int) : Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            21 -> {
                val result = task.result as HttpsCallableResult?
                val data = result?.data
                // A null or non-map payload makes this cast throw.
                data as Map<*, *>
            }
            28 -> 403
            else -> -1
        }
    }
}
