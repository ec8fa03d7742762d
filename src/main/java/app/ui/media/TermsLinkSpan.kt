/*
 * A clickable text span that starts WebViewActivity from the policy dialog's context, adding a
 * "URL" extra. The !! throws if that context is null.
 */
package app.ui.media

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class TermsLinkSpan(private val dialog: PolicyDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = dialog.context!!
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", null as String?)
        context.startActivity(intent)
    }
}
