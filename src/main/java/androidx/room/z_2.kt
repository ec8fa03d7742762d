/*
 * Serializes submitted Runnables: execute wraps each in a y_2 and appends it to deque c under lock
 * b, and a() polls the head into d and passes it to e. A new task is dispatched at once only while
 * d is null; otherwise it waits in c until a() runs again.
 */
package androidx.room

import concurrent.TaskExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Serial executor: queued tasks run one after another on [e].
 * [a] selects the variant: 0 for a plain [Executor], 1 for a [TaskExecutor].
 */
class z_2 : Executor {
    @JvmField
    var d: Runnable? = null

    @JvmField
    val a: Int

    @JvmField
    val b: Any

    @JvmField
    val c: ArrayDeque<Runnable>

    @JvmField
    val e: Executor

    constructor(e: TaskExecutor) {
        a = 1
        b = Any()
        c = ArrayDeque()
        this.e = e
    }

    constructor(e: Executor) {
        a = 0
        this.e = e
        c = ArrayDeque()
        b = Any()
    }

    fun a() {
        when (a) {
            0 -> synchronized(b) {
                // When the queue is empty this sets d to null, so the next execute dispatches
                // immediately.
                val next = c.poll()
                d = next
                if (next != null) {
                    e.execute(next)
                }
            }
            else -> synchronized(b) {
                val next = c.poll()
                d = next
                if (next != null) {
                    (e as TaskExecutor).execute(next)
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (a) {
            0 -> synchronized(b) {
                c.offer(y_2(command, 0, this))
                if (d == null) {
                    // Java monitors are reentrant, so calling a() while execute already holds b is
                    // allowed.
                    a()
                }
            }
            else -> synchronized(b) {
                c.add(y_2(this, command))
                if (d == null) {
                    a()
                }
            }
        }
    }
}
