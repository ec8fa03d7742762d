/*
 * Creates a coroutine scope on the IO dispatcher when invoked.
 */
package app.ui.style

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object StorageFactory : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.IO)
}
