/*
 * Decides whether the restricted-permission banner should show and shows or hides it. When that
 * result differs from the stored flag, it calls onPermissionsReady and saves the new flag. It
 * suspends while reading the data store, so it must run in a coroutine.
 */
package app.video2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.prefs.putBoolean
import kotlinx.coroutines.flow.firstOrNull

suspend fun PermissionStateCollector(owner: VideoFragment) {
    val _dataStore = owner.requireContext().dataStore

    // A missing key or a flow that ends without emitting counts as false.
    val isAllow = _dataStore.data.firstOrNull()?.get(PreferenceKeys.storedValue3)
        ?: false
    val context = owner.requireContext()
    // Only API 34 and later check READ_MEDIA_VIDEO. Older versions count as granted, so the banner
    // stays hidden.
    val hasAllPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            .all { permission ->
                permission.isEmpty() ||
                        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
    } else {
        true
    }
    val _isPermissionAllow = !hasAllPermissions
    owner.binding.llRestrictedPermission.setVisibility(if (_isPermissionAllow) View.VISIBLE else View.GONE)
    // Example: the stored flag is false and the permission is now missing, giving true. They
    // differ, so the callback runs and true is saved. An unchanged result does nothing.
    if (_isPermissionAllow != isAllow) {
        owner.onPermissionsReady()
        owner.requireContext().putBoolean(PreferenceKeys.storedValue3,_isPermissionAllow)
    }
}
