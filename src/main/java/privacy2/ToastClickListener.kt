/*
 * Shows the privacy setting tip as a long toast on any click, leaving StoragePermissionActivity
 * open.
 */
package privacy2

import android.view.View
import android.widget.Toast

import com.synerix.android.downloader.privacy.R
import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity

class ToastClickListener(val activity: StoragePermissionActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        Toast.makeText(activity, R.string.privacy_setting_tip, Toast.LENGTH_LONG).show()
    }
}
