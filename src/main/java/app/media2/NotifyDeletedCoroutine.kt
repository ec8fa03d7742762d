package app.media2

import android.net.Uri
import app.data.MultiTypeHolder

internal suspend fun notifyDeleted(operator: MultiTypeHolder?, uri: Uri?) {
    // This does nothing without an operator. A uri is required when an operator is present.
    operator?.applyRename(uri!!)
}

/** After a rename through the content resolver: the operator applies the change for [uri]. */
internal suspend fun notifyRenamed(operator: MultiTypeHolder?, uri: Uri?) = notifyDeleted(operator, uri)
