package app.log

import app.compat.bridge.ComponentHolder

/**
 * The app's debug event log for lazily built messages (built only when debug logging is on).
 */
object EventBus {
    fun logLazily(message: () -> Any?) = ComponentHolder.logLazily(message)
}

@JvmField
val defaultEventBus = EventBus

/** Logs the message [message] builds on the default event log. */
fun logLazily(message: () -> Any?) = ComponentHolder.logLazily(message)
