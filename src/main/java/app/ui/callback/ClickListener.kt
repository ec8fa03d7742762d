/*
 * Handles the two buttons of AllDownloadPermissionActivity, chosen by action. Action 0 logs a
 * click. If PermissionStatus reports storage access as not granted and a listed permission is
 * still missing, it requests all of them with request code 1 and leaves the activity open.
 * Otherwise it sets result -1 and finishes. Any other action logs a different event and shows a
 * long exit-tip toast.
 */
package app.ui.callback

import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.StoragePermissions
import app.sdk.PermissionStatus
import app.util.AnalyticsLogger
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.view.activity.AllDownloadPermissionActivity

class ClickListener(
    val activity: AllDownloadPermissionActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AnalyticsLogger.logEvent(activity, "action_chick_godown", null)
                val granted = PermissionStatus.isGranted()
                val permissions = StoragePermissions.permissions
                // When PermissionStatus reports access as granted, the per-permission check is
                // skipped entirely.
                if (!granted) {
                    // Ask again only while one of the storage permissions is still missing
                    val missing = permissions.firstOrNull { permission ->
                        ContextCompat.checkSelfPermission(
                            activity,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    }
                    // If PermissionStatus says not granted but every listed permission checks as
                    // granted, the code falls through and finishes.
                    if (missing != null) {
                        AnalyticsLogger.logEvent(
                            activity,
                            "action_photo_permission_show",
                            null
                        )
                        // The user's answer reaches the activity's onRequestPermissionsResult with
                        // request code 1.
                        ActivityCompat.requestPermissions(
                            activity,
                            permissions,
                            1
                        )
                        // Returning here keeps the activity open while the system permission
                        // dialog is shown.
                        return
                    }
                }
                // -1 is the value of Activity.RESULT_OK.
                activity.setResult(
                    -1
                )
                activity.finish()
            }
            else -> {
                AnalyticsLogger.logEvent(activity, "action_chick_wait", null)
                (
                    Toast.makeText(activity, R.string.dialog_tip_exit, Toast.LENGTH_LONG)
                ).show()
            }
        }
    }
}
