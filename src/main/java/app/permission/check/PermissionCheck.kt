/*
 * Passes a context and permission name to ContextCompat.checkSelfPermission and returns its
 * integer result unchanged.
 */
package app.permission.check

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Permission checks: 0 (PERMISSION_GRANTED) when granted.
 */
object PermissionCheck {
    /**
     * A permission that is not granted gives PackageManager.PERMISSION_DENIED, which is -1.
     */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
