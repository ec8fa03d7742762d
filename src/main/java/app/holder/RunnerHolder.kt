package app.holder

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Holds the single background runner that small bookkeeping tasks (logging a file open, ...) are
 * handed to, so they stay off the main thread and run one after another.
 */
object RunnerHolder {
    @JvmField
    val runner: Runner = Runner(Executors.newSingleThreadExecutor())

    class Runner(private val executor: Executor) {
        fun run(task: Runnable) {
            executor.execute(task)
        }
    }
}
