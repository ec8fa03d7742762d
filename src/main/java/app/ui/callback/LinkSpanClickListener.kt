/*
 * Clickable text span inside AllDownloadPermissionActivity that starts WebViewActivity. Each click
 * builds a new intent carrying a "URL" extra.
 */
package app.ui.callback

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import free.video.downloader.converter.music.view.activity.AllDownloadPermissionActivity

class LinkSpanClickListener(
    val activity: AllDownloadPermissionActivity,
    val mode: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", "")
        activity.startActivity(intent)
    }
}
