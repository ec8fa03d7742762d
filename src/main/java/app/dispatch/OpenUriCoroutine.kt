/*
 * Suspending bridge that hands the URI to the owner's service openUri.
 */
package app.dispatch

import android.net.Uri

internal suspend fun openUriCoroutine(owner: EventHost, uri: Uri) {
    val hostService = owner.service
    val service = hostService
    service.openUri(uri)
}
