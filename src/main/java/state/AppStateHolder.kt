package state

import android.content.Context

/**
 * Application context for app state, set by App at start.
 */
object AppStateHolder {
    @JvmField
    var applicationContext: Context? = null
}
