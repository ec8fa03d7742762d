package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide scopes. defaultScope runs on the default dispatcher; one failing job does not
 * cancel the others.
 */
object AppScopes {
    @JvmField
    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
