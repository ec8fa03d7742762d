/*
 * Makes a run of text clickable so that a tap opens WebViewActivity from
 * StoragePermissionActivity, passing a value under the "URL" extra key.
 */
package privacy2

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class PrivacyLinkSpan(val activity: StoragePermissionActivity, val type: Int) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", "")
        activity.startActivity(intent)
    }
}
