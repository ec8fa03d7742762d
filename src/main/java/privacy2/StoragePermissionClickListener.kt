/*
 * Handles the confirm click in StoragePermissionActivity: when full access is not granted and one
 * of the first two storage permissions is missing, it asks the system for them; otherwise it ends
 * the activity with RESULT_OK.
 */
package privacy2

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.access.FullAccessChecker
import app.permission.StoragePermissions

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity

class StoragePermissionClickListener(val activity: StoragePermissionActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context: Activity = activity
        val granted = FullAccessChecker.isGranted()
        val permissions = StoragePermissions.permissions
        if (!granted) {
            // Only the first two permissions are checked.
            val deniedPermission = permissions.take(2).firstOrNull {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }

            if (deniedPermission != null) {
                // Requests the whole permission array, not only the two checked, with request code
                // 1; returning here leaves the activity open for the system's answer.
                ActivityCompat.requestPermissions(context, permissions, 1)
                return
            }
        }
        context.setResult(Activity.RESULT_OK)
        context.finish()
    }
}
