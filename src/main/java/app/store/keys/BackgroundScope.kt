package app.store.keys

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide scope for background work that outlives any screen. */
object BackgroundScope {
    @JvmStatic
    val instance: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
