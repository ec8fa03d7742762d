/*
 * Connects the chrome events of one BrowserWebView to the browser screen that hosts it. Most
 * callbacks reach the screen through the same chain of casts. The web view's change listener is a
 * ListenerAdapter whose target is a WebViewGroup. That group's infoChangedListener is another
 * ListenerAdapter whose target is a WebFragment. If a link in the chain is null, the callback does
 * nothing beyond its superclass call. Progress events drive the fragment's loading bar, its title,
 * its load-timing fields and a tip dialog shown once per host. Icon and title events queue history
 * work on a background executor unless private browsing is on. Custom-view events move the
 * fragment into and out of full screen.
 */
package app.webview.client

import app.callback.ListenerAdapter
import alerts.ClickListener
import alerts.ResizableDialog
import app.analytics2.AnalyticsLogger
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.web.parent.BrowserWebView
import androidx.databinding.DataBindingUtil
import app.db.dao.LimitedListCache
import app.ui.action.ClickActionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.TwoTextBinding
import app.download.ui.OptionsFragment
import androidx.fragment.app.Fragment
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.web.ui.WebFragment
import free.video.downloader.converter.music.web.webview.WebViewGroup
import helpers.ActivityUtils
import app.search2.IconCache
import java.net.URL
import java.util.HashMap
import java.util.regex.Pattern
import analytics.AnalyticsHolder
import strings.StringUtils2
import app.task.TaskRunnable
import app.instagram.parser2.AppLog
import app.util.AppExecutors
import app.util.UrlMatchers
import workers.TitleTask

class WebViewChromeClient(val webView: BrowserWebView) : WebChromeClient() {
    /**
     * Holds the last value passed to onProgressChanged. It starts at 100, so a view that has
     * reported nothing reads as fully loaded.
     */
    var progress = 100

    /**
     * When the page closes its window, the group label bound to this web view is closed. If no
     * label matches, only the superclass runs.
     */
    override fun onCloseWindow(window: WebView?) {
        val listener = webView.webViewChangeListener
        if (listener != null) {
            val group = (listener as ListenerAdapter).target as WebViewGroup
            val label = WebViewGroup.findLabelByWebView(group, webView)
            if (label != null) {
                group.closeLabel(label)
            }
        }
        super.onCloseWindow(window)
    }

    /**
     * Falls back to a bundled drawable when the platform supplies no default poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        var closeBtn = super.getDefaultVideoPoster()
        if (null == closeBtn) closeBtn = BitmapFactory.decodeResource(webView.resources, R.drawable.web_close_btn_normal)
        return closeBtn
    }

    /**
     * Always returns true, even when no fragment is reached or an exception is caught. In that
     * case resultMsg is never passed to openNewWindow or to the action handler.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val switchable = webView.webViewChangeListener
        if (switchable != null) {
            AnalyticsHolder.eventBus.logLazily { "log:onCreateWindow -> isDialog:" + isDialog + ",isUserGesture:" + isUserGesture }
            val parent = ((switchable as ListenerAdapter).target as WebViewGroup).infoChangedListener
            if (parent != null) {
                val fragment = (parent as ListenerAdapter).target as WebFragment
                try {
                    // Any earlier prompt kept in pageSubscription is dismissed and cleared first,
                    // so at most one new-window prompt is held there.
                    fragment.pageSubscription?.dismiss()
                    fragment.pageSubscription = null
                    if (fragment.isAdded) {
                        val context = fragment.context
                        if (context != null) {                        
                            // When handleWebViewHitTest returns true, the window opens at once.
                            // Otherwise action code 3 and resultMsg are wrapped in a
                            // ClickActionHandler and shown in an OptionsFragment dialog tagged
                            // "newWindowTip".
                            if (WebFragment.handleWebViewHitTest(webView)) {
                                fragment.openNewWindow(true, resultMsg)
                            } else {
                                // Ask the user before opening the new window
                                val task = ClickActionHandler(fragment, 3, resultMsg)
                                val dialog = OptionsFragment(context, task)
                                fragment.pageSubscription = dialog
                                dialog.show(fragment.childFragmentManager,"newWindowTip")
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Failures inside the try, such as showing the dialog on a fragment in a bad
                    // state, are printed and sent to Crashlytics instead of propagating into
                    // WebView.
                    t.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        }
        return true
    }

    /**
     * Full screen is entered by hiding the web container and adding the page's custom view to
     * adContainer. customViewShown records that this happened. The superclass is called whether or
     * not the fragment was reached.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        AnalyticsHolder.eventBus.logLazily { "log:onShowCustomView" }
        val switcher = webView.webViewChangeListener
        if (switcher != null) {
            val parent = ((switcher as ListenerAdapter).target as WebViewGroup).infoChangedListener
            if (parent != null) {
                val fragment = (parent as ListenerAdapter).target as WebFragment
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing) {
                    val website = webView.webUrl
                    // The orientation lock is lifted only for pages that UrlMatchers.isInstagram
                    // does not match.
                    if (!UrlMatchers.isInstagram(website)) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    fragment.binding?.webContainer?.visibility = View.GONE
                    fragment.binding?.adContainer?.visibility = View.VISIBLE
                    fragment.binding?.adContainer?.addView(view)
                    fragment.customViewShown = true
                    AnalyticsLogger.logEvent(null,"web_full_screen_show")
                }
            }
        }
        super.onShowCustomView(view, callback)
    }

    /**
     * Stores the progress value first. The rest runs only when the fragment has a loading bar, and
     * it depends on comparing this view's webUrl with the container's url.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progress = newProgress
        val switcher = webView.webViewChangeListener
        if (switcher != null) {
            val parent = ((switcher as ListenerAdapter).target as WebViewGroup).infoChangedListener
            if (parent != null) {
                val fragment = (parent as ListenerAdapter).target as WebFragment
                val loadingProgress = fragment.binding?.loadingBar
                val newUrl = fragment.binding?.webContainer?.url
                if (null != loadingProgress) {
                    val webUrl = webView.webUrl
                    // This web view is no longer the one shown in the container
                    if (webUrl != newUrl) {
                        fragment.updateTitle(webUrl)
                        // The bar is forced to 100 and the method returns early, so a view that is
                        // not shown cannot show partial progress or run the completion logic.
                        loadingProgress.setProgress(100)
                        return
                    }
                    // The URL and a timestamp are saved at the start of a load. For example,
                    // callbacks of 5, 60 and 100 record the time at 5, and the 100 callback
                    // measures the elapsed cost from that time.
                    if (newProgress <= 10) {
                        fragment.pendingTitle = webUrl
                        fragment.resumeTime = System.currentTimeMillis()
                    }
                    if (newProgress == 100) {
                        if (fragment.isAdded) {
                            val newUrlForReal = fragment.binding?.webContainer?.url
                            if (newUrlForReal != null) {
                                var host: String? = null
                                try {
                                    // A malformed URL throws and leaves host null, which skips
                                    // both the popup logic and the tip logic.
                                    host = URL(newUrlForReal).host
                                } catch (ignored: Exception) {
                                }
                                if (host != null) {
                                    // A search engine page only closes a search popup that is
                                    // still showing.
                                    if (UrlMatchers.isSearchEngine(host)) {
                                        val popup = fragment.searchPopup
                                        if (null != popup && popup.isShowing) fragment.searchPopup?.dismiss()
                                    } else if (UrlMatchers.isInstagram(newUrlForReal) || UrlMatchers.isFacebook(newUrlForReal)
                                        || Pattern.compile("https://9gag.com/.*").matcher(newUrlForReal).find() || UrlMatchers.isTwitter(newUrlForReal) ||
                                        Pattern.compile("https://500px.com/.*").matcher(newUrlForReal).find()
                                    ) {
                                        // For the sites matched by UrlMatchers or the two regex
                                        // patterns, the search popup is closed and the per-host
                                        // tip is considered.
                                        val popup = fragment.searchPopup
                                        if (null != popup && popup.isShowing) fragment.searchPopup?.dismiss()
                                        val uri = if (TextUtils.isEmpty(newUrlForReal)) null else Uri.parse(newUrlForReal)
                                        val domain = uri?.host
                                        // The timeline tip is shown at most once per host
                                        if (domain != null && !fragment.requireContext().getSharedPreferences("common_sp",Context.MODE_PRIVATE).getBoolean("tips_user_click_timeline_btn_" + domain,false)) {
                                            val activity = fragment.activity
                                            if (null != activity) {
                                                // Hosts for which isHostExcluded returns true get no
                                                // dialog. The flag below is still written for them,
                                                // so they are never checked again.
                                                if (!AppLog.isHostExcluded(domain, true)) {
                                                    // The tip is a ResizableDialog built from the
                                                    // two_line_text_view layout, with its title click
                                                    // handled by ClickListener code 9. It is stored in
                                                    // progressDialog before it is shown.
                                                    val sweetAlertDialog = ResizableDialog(activity, R.style.dialog_step_view, 3)
                                                    val rootView = LayoutInflater.from(activity).inflate(R.layout.two_line_text_view, null)
                                                    val includeBinding = DataBindingUtil.bind<TwoTextBinding>(rootView)
                                                    sweetAlertDialog.setContentView(rootView)
                                                    includeBinding?.titleText?.setOnClickListener(ClickListener(9, sweetAlertDialog))
                                                    AnalyticsHolder.eventBus.logLazily { "tips new show for $domain" }
                                                    // The high-quality break strategy is set only on API
                                                    // level 29 and above.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                        includeBinding?.subtitleText?.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
                                                    }
                                                    fragment.progressDialog = sweetAlertDialog
                                                    ActivityUtils.showDialog(sweetAlertDialog)
                                                }
                                            }
                                            // The shown flag is written with apply(), which saves
                                            // asynchronously. It is also written when activity is
                                            // null, so the tip is then skipped for good.
                                            fragment.requireContext().getSharedPreferences("common_sp",Context.MODE_PRIVATE
                                            ).edit().putBoolean("tips_user_click_timeline_btn_" + domain, true).apply()
                                        }
                                    }
                                }
                            }
                        }
                        fragment.savedTitle = webUrl
                        // Timing counts only when the finished URL matches the one saved at the
                        // start, according to StringUtils2.matches with false as its flag.
                        if (webUrl != null && StringUtils2.matches(webUrl, fragment.pendingTitle, false)) {
                            if (fragment.resumeTime > 0) {
                                // Page load timing; collected here but not passed on
                                val parameters = HashMap<String,Any?>()
                                parameters["cost"] = System.currentTimeMillis() - fragment.resumeTime
                                parameters["site"] = fragment.savedTitle!!
                            }
                        }
                        // Both timing fields are reset after every completed load. A 100 callback
                        // without an earlier callback at 10 or less finds resumeTime at 0 and
                        // skips timing.
                        fragment.resumeTime = 0
                        fragment.pendingTitle = null
                    } 
                    // The bar shows the real value, and the title is refreshed from the
                    // container's current url.
                    fragment.binding?.loadingBar?.setProgress(newProgress)
                    var currentUrl = fragment.binding?.webContainer?.url
                    fragment.updateTitle(currentUrl)
                }
            }
        }
    }

    /**
     * Runs only when privateBrowserOpen is exactly false, so a null value records nothing. It
     * queues a TaskRunnable with code 1 and then caches the icon in IconCache under the key that
     * extractKey derives from the page url.
     */
    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        val switcher = webView.webViewChangeListener
        if (switcher != null && WebViewGroup.privateBrowserOpen.value == false) {
            val historys = LimitedListCache.historyLiveData
            val context = webView.context
            val webUrl = webView.webUrl
            val title = webView.title
            val group = (switcher as ListenerAdapter).target as WebViewGroup
            val task = ClickActionHandler(group,4,webView)
            AppExecutors.cachedExecutor.execute(TaskRunnable(context,webUrl,icon,title,task,1))
            try {
                val origin = webView.url
                // This early return comes after the TaskRunnable has already been queued, so that
                // task may receive a null icon.
                if (origin == null || icon == null) return
                var point = IconCache.extractKey(origin)
                if (point != null) {
                    // Entries are stored only when extractKey yields a non-null key. Exceptions
                    // from extraction or from the cache are printed and ignored.
                    IconCache.cache.put(point,icon)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Records the title in history through a TitleTask with code 8, unless private browsing is on.
     * It then refreshes this view's label, asks the adapter to show the web fragment, and stores
     * the title on the fragment.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        AnalyticsHolder.eventBus.logLazily { "onReceivedTitle: $title" }
        val switcher = webView.webViewChangeListener
        if (switcher != null) {
            if (WebViewGroup.privateBrowserOpen.value == false) {
                val histories = LimitedListCache.historyLiveData
                val domain = webView.context
                val url = webView.webUrl
                AppExecutors.cachedExecutor.execute(TitleTask(domain,url,title,8))
            }
            val group = (switcher as ListenerAdapter).target as WebViewGroup
            val label = WebViewGroup.findLabelByWebView(group, webView)
            if (label != null) {
                // updateLabel receives null as its second argument, and the group refreshes the
                // label from its own data.
                group.updateLabel(label,null)
                val parent = group.infoChangedListener
                (parent as ListenerAdapter?)?.showWebFragment()
            }
            val parent = group.infoChangedListener
            if (parent != null) {
                val fragment = (parent as ListenerAdapter).target as WebFragment
                // The page title is stored in the fragment field savedUrl.
                fragment.savedUrl = title
                val dialog = fragment.lifecycleDelegate.currentFragment
                if (dialog != null && (dialog as Fragment).isVisible) {
                }
            }
        }
    }

    /**
     * Leaving full screen is delegated to exitFullScreen on the fragment's adapter. When that
     * adapter is null, only the superclass runs.
     */
    override fun onHideCustomView() {
        AnalyticsHolder.eventBus.logLazily { "log:html onHideCustomView" }
        val switcher = webView.webViewChangeListener
        if (switcher != null) {
            val listener = ((switcher as ListenerAdapter).target as WebViewGroup).infoChangedListener
            (listener as ListenerAdapter?)?.exitFullScreen()
        }
        super.onHideCustomView()
    }
}
