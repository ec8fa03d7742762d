package app.player.ui2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.getDisplayName

/**
 * Resolve the display name for an incoming [uri] and, on the main dispatcher, set it up as a
 * media item with that title (the title stays empty when the lookup fails).
 */
internal suspend fun ResolveUriPathJob(context: Context, uri: Uri) {
    var title = ""
    if (TextUtils.isEmpty(title)) {
        // A failed lookup is swallowed, and the title stays empty.
        runCatching {
            title = getDisplayName(context, uri)
        }
    }

    // The media item and playlist are set up on the main thread.
    withContext(Dispatchers.Main) {
        CreateMediaItemJob(title, uri)
    }
}
