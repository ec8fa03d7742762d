package app.ui.style

import kotlinx.coroutines.CoroutineScope
import app.store.keys.D_2

/**
 * Initializer for FeedbackUtil.scope; each call builds a new scope.
 */
internal object StorageFactory : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = CoroutineScope(D_2.b)
}
