package app.util

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler

/**
 * Clipboard reading and a shared main-thread handler. enabledFlag turns on the downloader's debug
 * logging; App sets it off at start.
 */
object ClipboardUtils {
    @JvmField
    var enabledFlag = false

    // Created on first use by the callers that post to the main thread.
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Device models whose Android 10 restore needs the activity's class loader on the saved state
     * (EdgeToEdgeActivity.restoreBundle). The app's list of them is not in its code; none is known.
     */
    @JvmField
    val excludedModels: Set<String> = emptySet()

    /**
     * The text of the first clipboard item, or null when the clipboard is empty or unreadable.
     */
    @JvmStatic
    fun getClipboardText(context: Context): String? {
        return try {
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = manager.primaryClip ?: return null
            if (clip.itemCount <= 0) null else clip.getItemAt(0).coerceToText(context)?.toString()
        } catch (e: Exception) {
            null
        }
    }
}
