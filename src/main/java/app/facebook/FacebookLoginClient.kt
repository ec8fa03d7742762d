/*
 * Drives the Facebook login screen by adding the script bridge and a fixed user agent before each
 * load, and by treating a c_user cookie in the WebView cookie store as logged in. hideButton keeps
 * the floating button and wires its click to the same cookie check, and prepareInternal repeats
 * that check. onInfo shows or hides the button depending on the page.
 */
package app.facebook

import android.view.View
import android.webkit.CookieManager
import app.bundle.DebugLog
import app.ixviren.FbParser
import app.player.AbstractPlayerHolder
import app.webview.base.BaseWebView
import app.task.ViewStateRunnable
import app.util.AnalyticsLogger
import com.google.android.material.floatingactionbutton.FloatingActionButton
import free.video.downloader.converter.music.brasatro.ui.LoginActivity

class FacebookLoginClient(
    val activity: LoginActivity,
) : AbstractPlayerHolder(6, false) {

    var loggedIn = false
    var fab: FloatingActionButton? = null
    var currentUrl: String = ""

    override fun onInfo(url: String?) {
        // The button stays hidden while the login page is shown
        if (url?.startsWith("https://m.facebook.com/login.php") == true || url?.startsWith("https://www.facebook.com/login.php") == true) {
            fab?.visibility = View.GONE
        } else {
            fab?.visibility = View.VISIBLE
        }
    }

    override fun hideButton(fab: FloatingActionButton?) {
        this.fab = fab
        fab?.setOnClickListener { updateLoginState() }
        updateLoginState()
    }

    override fun prepareInternal() {
        updateLoginState()
    }

    fun updateLoginState() {
        // A cookie-store failure is recorded and counts as logged out, and so does a missing
        // cookie string.
        val logged = try {
            CookieManager.getInstance().getCookie("https://m.facebook.com/")
        } catch (e: Exception) {
            AnalyticsLogger.recordError(e, null)
            null
        }?.contains("c_user") ?: false

        // Only a change of state updates the button, so the success event fires once when the
        // state turns true, not on every check.
        if (loggedIn != logged) {
            loggedIn = logged
            val fab = this.fab
            if (fab != null) {
                fab.post(ViewStateRunnable(fab, loggedIn, 3))
            }
            if (loggedIn) {
                AnalyticsLogger.logEvent(
                    activity, "downloader_login_success",
                    DebugLog.bundleWith("site", "Facebook")
                )
            }
        }
    }

    override fun loadUrl(webView: BaseWebView, url: String) {
        webView.addJavascriptInterface(
            FacebookJsBridge(
                activity,
                webView
            ), "FBDJS"
        )
        webView.settings.userAgentString =
            "Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"

        var url = url
        // Drops the query part of matching links
        if (url.length > 0 && FbParser.facebookPattern.matcher(url).matches()) {
            val indexOf = url.indexOf("?")
            if (indexOf > 0 && indexOf < url.length) {
                url = url.substring(0, indexOf)
            }
        }
        super.loadUrl(webView, url)
    }
}
