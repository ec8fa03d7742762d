/*
 * A dependency factory that, according to its kind code, looks up one qualified Executor in the
 * container and wraps it in an EventConfig. The four shared companion instances use codes 0 to 3,
 * which select the blocking, lightweight, background and UI qualifiers in that order.
 */
package app.executor

import app.components.DependencyContainer
import app.components.InstanceFactory
import app.components.QualifiedKey
import app.store.keys.EventConfig
import app.qualifiers.BackgroundQualifier
import app.qualifiers.BlockingQualifier
import app.qualifiers.LightweightQualifier
import app.qualifiers.UiQualifier
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: Int) : InstanceFactory {

    companion object {
        @JvmField
        val BLOCKING_EXECUTOR = ExecutorProvider(0)

        @JvmField
        val LIGHTWEIGHT_EXECUTOR = ExecutorProvider(1)

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorProvider(2)

        @JvmField
        val UI_EXECUTOR = ExecutorProvider(3)
    }

    override fun create(container: DependencyContainer): Any {
        // Any kind other than 0, 1 or 2 falls to the UI qualifier, so a code of 7 gives the same
        // result as 3.
        return when (kind) {
            0 -> EventConfig(container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java)) as Executor)
            1 -> EventConfig(container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java)) as Executor)
            2 -> EventConfig(container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
            else -> EventConfig(container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java)) as Executor)
        }
    }
}
