package app.dispatch

import android.net.Uri
import android.view.InputEvent

/**
 * The owner of the event coroutines of this package (handleEventCoroutine, loadCoroutine,
 * openUriCoroutine): it holds the [service] that each of them hands its call to. Their shape is
 * that of an ads-measurement client's async calls (register a source uri with its input event,
 * register a trigger uri, read the API status); nothing built calls them yet.
 */
interface EventHost {
    val service: Service

    /** Does the work the coroutines suspend on: an event for a uri, a uri to open, a load. */
    interface Service {
        suspend fun handleEvent(uri: Uri, event: InputEvent)
        suspend fun openUri(uri: Uri)
        suspend fun load(): Any?
    }
}
