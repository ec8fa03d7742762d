package app.permission

import androidx.activity.result.ActivityResultCallback
import app.home.ui.BasePermissionFragment
import com.bumptech.glide.AppUtils

/**
 * Result of the system media-permission prompt that [BasePermissionFragment.requestPermission]
 * launched for [mediaType] from [source]: granted hides the panel and loads the media, refused shows the permission
 * tip again.
 */
class PermissionResultCallback(
    private val fragment: BasePermissionFragment,
    private val mediaType: Int,
    private val source: String
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Without an activity the permission state cannot be read, and nothing changes.
        val activity = fragment.activity ?: return
        if (AppUtils.hasMediaPermissions(activity, mediaType)) {
            // As BasePermissionFragment's own granted sequence: hide the panel, then load.
            fragment.onPermissionDenied(false)
            fragment.onPermissionsReady()
        } else {
            fragment.onPermissionDenied(true)
        }
    }
}
