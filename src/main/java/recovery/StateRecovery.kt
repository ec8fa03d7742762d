package recovery

import android.content.Context

/**
 * Application context for restoring saved state, set by App at start.
 */
object StateRecovery {
    @JvmField
    var context: Context? = null
}
