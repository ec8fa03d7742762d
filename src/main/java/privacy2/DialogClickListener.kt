/*
 * Handles a dialog button for StoragePermissionActivity; the type set at construction picks the
 * action, and which button was clicked is ignored.
 */
package privacy2

import android.content.DialogInterface

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity

class DialogClickListener(val activity: StoragePermissionActivity, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                activity.finish()
            }

            else -> {
                // Any type other than 0 lands here; the package URI carries this app's own package
                // name, so settings opens this app's details page.
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            }
        }
    }
}
