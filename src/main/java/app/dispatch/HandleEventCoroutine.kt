/*
 * Suspending bridge that passes the URI and input event to the owner's service handleEvent.
 */
package app.dispatch

import android.net.Uri
import android.view.InputEvent

internal suspend fun handleEventCoroutine(owner: EventHost, uri: Uri, event: InputEvent) {
    val hostService = owner.service
    val service = hostService
    service.handleEvent(uri, event)
}
