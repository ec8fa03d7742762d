package facebook

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import free.video.downloader.converter.music.brasatro.ui.LoginActivity

/**
 * The login screen's web view client: each page start tells the login handler the page (it shows
 * or hides its button) and the title bar shows the URL; each finished page makes the handler check
 * the login state again.
 */
class FacebookWebViewClient(
    private val activity: LoginActivity,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.loginHandler?.onInfo(url)
        activity.binding?.includedLayout?.labelView?.text = url
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.loginHandler?.prepareInternal()
    }
}
