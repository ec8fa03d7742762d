package app.ui.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import http.ContentPayload

/**
 * A PermissionDialog button of the permission screens: [which] 0 (positive) opens the app's
 * settings page so the permission can be granted there; any other value (negative) closes the
 * screen ([ContentPayload.host], an Activity).
 */
class DialogButtonListener(val payload: ContentPayload, val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = payload.host as Activity
        when (which) {
            0 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
            else -> activity.finish()
        }
    }
}
