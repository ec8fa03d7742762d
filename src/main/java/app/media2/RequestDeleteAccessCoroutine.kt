/*
 * Turns a RecoverableSecurityException into a user consent request. It takes the exception's
 * intent sender and, when an operator is given, stores a TaskSupplier on the operator's fragment
 * so the action can continue after the result. The request is then launched through that
 * fragment's registered launcher. The sender is returned either way, or null for any other
 * throwable.
 */
package app.media2

import android.app.RecoverableSecurityException
import android.content.IntentSender
import android.net.Uri
import androidx.activity.result.IntentSenderRequest
import app.data.MultiTypeHolder
import app.library.ui.BaseRecyclerFragment
import app.media3.MediaInfo2
import app.ui.callback.TaskSupplier
import app.video2.VideoListFragment

internal suspend fun requestDeleteAccess(
    throwable: Throwable,
    operator: MultiTypeHolder?,
    uri: Uri
): IntentSender? {
    if (throwable is RecoverableSecurityException) {
        val sender = throwable.userAction?.actionIntent?.intentSender
        if (sender != null) {
            // Without an operator the sender is only returned, and nothing is launched.
            operator ?: return sender
            // Kind 17 expects a BaseRecyclerFragment and stores the task with code 2; any other
            // kind expects a VideoListFragment with code 3. The casts throw if the holder's fields
            // have other types.
            when (operator.kind) {
                17 -> {
                    (operator.primary as BaseRecyclerFragment).listener =
                        TaskSupplier(uri, operator.secondary as MediaInfo2, operator.tertiary as String, operator, 2)
                    (operator.primary as BaseRecyclerFragment).launch(
                        IntentSenderRequest.Builder(sender).build()
                    )
                }
                else -> {
                    (operator.primary as VideoListFragment).pendingAction =
                        TaskSupplier(uri, operator.secondary as MediaInfo2, operator.tertiary as String, operator, 3)
                    (operator.primary as VideoListFragment).launch(
                        IntentSenderRequest.Builder(sender).build()
                    )
                }
            }
        }
        // A missing action intent yields null here, and nothing is launched.
        return sender
    }
    return null
}

/** Asks for the delete consent through the list fragment's registered intent-sender launcher. */
@Suppress("UNCHECKED_CAST")
private fun BaseRecyclerFragment.launch(request: IntentSenderRequest) {
    (activityResultLauncher as androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>?)?.launch(request)
}

/** The same for the video lists. */
@Suppress("UNCHECKED_CAST")
private fun VideoListFragment.launch(request: IntentSenderRequest) {
    (resultLauncher as androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>?)?.launch(request)
}
