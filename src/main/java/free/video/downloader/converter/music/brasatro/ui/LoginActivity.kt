/*
 * Shows a Facebook or Instagram login page inside an embedded web view. onCreate reads the site
 * from the intent's link_type_key extra, picks the matching login client, and finishes when none
 * matches. It then builds the web view, attaches the Facebook web client and the login chrome
 * client, and has the login client load the start URL. The web view is kept in a field so
 * onDestroy can detach and destroy it. Show and close analytics events both carry the site name,
 * and tapping the icon or the container view finishes the activity.
 */
package free.video.downloader.converter.music.brasatro.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.ui.binding.FabProgressBinding
import androidx.databinding.DataBindingUtil
import app.player.AbstractPlayerHolder
import app.util.AnalyticsLogger
import app.ui.list.MultiAction
import analytics.AnalyticsHolder
import app.webview.base.BaseWebView
import app.webview.settings.WebViewSettings
import app.facebook.FacebookLoginClient
import app.facebook.InstagramLoginClient
import facebook.FacebookWebViewClient
import base.edgetoedge.EdgeToEdgeActivity
import facebook.LoginChromeClient
import com.synerix.android.vidma.player.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoginActivity : EdgeToEdgeActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var binding: FabProgressBinding? = null
    var loginHandler: AbstractPlayerHolder? = null
    var webView: BaseWebView? = null
    /**
     * Stays Facebook when the intent has no link_type_key, and is sent as the site parameter in
     * both analytics events.
     */
    var siteName: String = "Facebook"

    public override fun onCreate(bundle: Bundle?) {
        performCreate(null)
        supportActionBar?.hide()
        setTheme(R.style.Theme_Base)
        val activityLoginBinding =
            DataBindingUtil.setContentView<FabProgressBinding>(this, R.layout.activity_common_login)
        binding = activityLoginBinding
        activityLoginBinding?.setLifecycleOwner(this)
        activityLoginBinding?.containerLayout?.setOnClickListener(this)
        activityLoginBinding?.iconView?.setOnClickListener(this)
        val stringExtra = getIntent()?.getStringExtra("link_type_key") ?: "Facebook"
        this.siteName = stringExtra

        // Any other value, such as "Twitter", leaves loginHandler null, which finishes the
        // activity below.
        if (stringExtra == "Facebook") {
            loginHandler = FacebookLoginClient(this)
        } else if (stringExtra == "Instagram") {
            loginHandler = InstagramLoginClient(this)
        }

        AnalyticsHolder.eventBus.logLazily(MultiAction(25, this))
        val abstractPlayerHolder = loginHandler
        // finish() does not return from onCreate, so the rest still runs, and the null client
        // skips hideButton and loadUrl.
        if (abstractPlayerHolder == null) {
            finish()
        }

        abstractPlayerHolder?.hideButton(activityLoginBinding?.actionButton)

        val frameLayout = activityLoginBinding?.frameLayout
        if (frameLayout != null) {
            var baseWebView: BaseWebView? = null
            // If the web view cannot be built, the exception goes to Crashlytics and the frame
            // layout keeps its current children.
            try {
                baseWebView = BaseWebView(this)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            baseWebView?.let { transferWebView ->
                frameLayout.removeAllViews()
                frameLayout.addView(transferWebView)
                webView = transferWebView

                WebViewSettings.configure(transferWebView)

                // Third-party cookies are accepted for this web view only.
                CookieManager.getInstance().setAcceptThirdPartyCookies(transferWebView, true)
                transferWebView.setWebViewClient(FacebookWebViewClient(this, transferWebView))
                transferWebView.setWebChromeClient(LoginChromeClient(this))
                // The load_url extra comes first; otherwise the app.facebook.login system property
                // is used, with the mobile Facebook page as its default.
                val loadUrl = getIntent().getStringExtra("load_url") ?: System.getProperty("app.facebook.login", "https://m.facebook.com/")
                loginHandler?.loadUrl(transferWebView, loadUrl)
                binding?.includedLayout?.labelView?.setText(loadUrl)
            }
        }
        val showParams = Bundle()
        showParams.putString("site", siteName)
        AnalyticsLogger.logEvent(this, "downloader_login_show", showParams)
    }

    public override fun onDestroy() {
        super.onDestroy()
        val webView: BaseWebView? = this.webView

        if (webView != null) {

            // Teardown runs after super.onDestroy(), and any exception is swallowed so the close
            // event below is still logged.
            try {
                val parent: ViewParent? = webView.getParent()
                val viewGroup: ViewGroup? = parent as? ViewGroup
                viewGroup?.removeView(webView)
                webView.stopLoading()
                val settings: WebSettings = webView.getSettings()
                settings.setJavaScriptEnabled(false)
                webView.clearHistory()
                webView.clearView()
                webView.removeAllViews()
                webView.destroy()
            } catch (e: Exception) {
            }

        }
        val closeParams = Bundle()
        closeParams.putString("site", siteName)
        AnalyticsLogger.logEvent(this, "downloader_login_close", closeParams)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
    }

    public override fun onClick(view: View?) {
        val id: Int? = view?.getId()
        if (id != null) {
            // Clicks on any other view are ignored.
            if (id == R.id.icon_view || id == R.id.container_layout) {
                finish()
            }
        }
    }
}
