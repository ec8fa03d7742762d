package parse

import android.content.Context

/**
 * Application context for the link parsers, set by App at start.
 */
object ParseType {
    @JvmField
    var appContext: Context? = null
}
