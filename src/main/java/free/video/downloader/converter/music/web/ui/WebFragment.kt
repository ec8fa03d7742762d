package free.video.downloader.converter.music.web.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callback.ListenerAdapter
import app.compat.bridge.ComponentHolder
import app.download.ui.OptionsFragment
import app.search2.WebSearchUtils
import app.web.ParseType
import app.web.UrlDataCache
import app.web.WebTaskRunner
import app.web.parent.BrowserWebView
import app.web.ref.FragmentRef
import app.ui.binding.VideoPlayerBinding
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.data.LabelData
import free.video.downloader.converter.music.data.db.LabelBeanDatabase
import free.video.downloader.converter.music.web.webview.WebViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.VideoViewModel

/**
 * The in-app browser screen (hosted by WebMainActivity at R.id.web_view_fragment): a bar with
 * back / forward / title / share / close, the tabs' web views in a WebViewGroup (the tabs are
 * kept in the Room table label_bean), a loading bar, and the floating download button that shows
 * what the current page's parse found. The tab container reports to it through a ListenerAdapter
 * ([setInfoChangedListener]); the web views' clients reach it through that listener.
 */
class WebFragment : Fragment() {
    var binding: VideoPlayerBinding? = null

    /** The current page's url for observers. */
    var viewModel: WebPageViewModel? = null

    /** The download side of the screen. */
    val lifecycleDelegate = FragmentRef(this)

    /** The page cache the download button follows. */
    val webDownloadAdapter = WebDownloadAdapter()

    /** The "open new window?" question shown now. */
    var pageSubscription: OptionsFragment? = null

    /** A tip dialog shown over the page. */
    var progressDialog: android.app.Dialog? = null

    /** The search-suggestion popup, when shown. */
    var searchPopup: PopupWindow? = null

    /** A page's full-screen video view is shown in adContainer. */
    var customViewShown = false

    /** Url of the load in progress and when it started (0: none). */
    var pendingTitle: String? = null
    var resumeTime: Long = 0

    /** Url of the last finished load, and the current page's title. */
    var savedTitle: String? = null
    var savedUrl: String? = null

    /** An action waiting for the screen (run and cleared by its owner). */
    var pendingAction: Any? = null

    /** Whether adult sites are pointed out (off once the user chose to see them). */
    var isAdultCheckEnabled: Boolean = true

    /** The adult-site notice and the page tips, when the layout has them. */
    var overlayView: View? = null
    var tipsView: View? = null

    private val webViewGroup: WebViewGroup?
        get() = binding?.webContainer

    val currentWebView: BrowserWebView?
        get() = webViewGroup?.getCurrentWebView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[WebPageViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = DataBindingUtil.inflate<VideoPlayerBinding>(inflater, R.layout.web_fragment, container, false)
        binding = b
        b.lifecycleOwner = viewLifecycleOwner
        b.viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val group = b.webContainer
        group.setWorkScope(lifecycleScope)
        group.setInfoChangedListener(ListenerAdapter(17, this))
        b.backIcon.setOnClickListener { if (!handleBack()) activity?.finish() }
        b.nextIcon.setOnClickListener { currentWebView?.takeIf { it.canGoForward() }?.goForward() }
        b.closeIcon.setOnClickListener { activity?.finish() }
        b.shareIcon.setOnClickListener { shareCurrentPage() }
        b.downloadButton.setOnClickListener { onDownloadClick() }
        b.downloadButton.setOnStateChangeListener(ListenerAdapter(17, this))
        restoreLabels(group)
    }

    /** Brings back the saved tabs (a blank one when none) and shows the selected one. */
    private fun restoreLabels(group: WebViewGroup) {
        val context = context ?: return
        LabelBeanDatabase.init(context)
        val saved = try {
            LabelBeanDatabase.instance?.labelBeanDao()?.getAll().orEmpty()
        } catch (e: Exception) {
            ComponentHolder.logLazily { "restoreLabels: ${e.message}" }
            emptyList()
        }
        group.labelList = saved.toMutableList()
        val label = saved.firstOrNull { it.selected } ?: saved.firstOrNull() ?: WebViewGroup.addLabel(group)
        val webView = group.getOrCreateWebView(label)
        if (!label.isOnlyHomePage) webView?.loadUrl(label.url)
        setLoadingVisible(label.isOnlyHomePage)
    }

    /** Opens [url] in the current tab (a new tab when there is none). */
    fun loadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        val group = webViewGroup ?: return
        val webView = group.getCurrentWebView()
            ?: group.getOrCreateWebView(WebViewGroup.addLabel(group, url))
            ?: return
        webView.loadUrl(url)
        setLoadingVisible(false)
        viewModel?.updateUrl(url)
    }

    /** Opens [text] as a url when it is one, else as a video search. */
    fun search(text: String?) {
        val query = text?.trim()
        if (query.isNullOrEmpty()) return
        loadUrl(if (WebSearchUtils.isValidUrl(query)) query else WebSearchUtils.videoSearchUrl(query))
    }

    /**
     * Back within the browser: leaves full screen, else goes back in the page history, else closes
     * a tab opened from another and returns to that one. False when there is nothing to go back to.
     */
    fun handleBack(): Boolean {
        if (customViewShown) {
            exitFullScreen()
            return true
        }
        val group = webViewGroup ?: return false
        val webView = group.getCurrentWebView()
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        val label = WebViewGroup.findLabelByWebView(group, webView)
        if (label?.createLabel != null) {
            group.closeLabel(label)
            return true
        }
        return false
    }

    /** Shows the page title (else [url]) and the back / forward state. */
    fun updateTitle(url: String?) {
        val webView = currentWebView
        val title = webView?.title?.takeIf { it.isNotEmpty() && it != "about:blank" } ?: url
        binding?.titleText?.text = title
        binding?.subtitleText?.text = url
        updateNavigationState()
    }

    fun updateNavigationState() {
        val webView = currentWebView
        val vm = binding?.viewModel
        vm?.canGoBack?.value = webView?.canGoBack() == true
        vm?.canGoForward?.value = webView?.canGoForward() == true
        binding?.nextIcon?.isEnabled = webView?.canGoForward() == true
    }

    /** The page moved on to [url] by itself (a redirect the web view follows): the tab keeps it. */
    fun loadRedirectUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        val group = webViewGroup ?: return
        val label = WebViewGroup.findLabelByWebView(group, group.getCurrentWebView()) ?: return
        label.url = url
        group.updateLabel(label, null)
        viewModel?.updateUrl(url)
    }

    /** An intent:// or market:// link: handed to the app that handles it, else its fallback url. */
    fun onReceiveOpenUrlAction(url: String) {
        val context = context ?: return
        try {
            val intent = if (url.startsWith("intent://")) Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                intent.getStringExtra("browser_fallback_url")?.let { loadUrl(it) }
            }
        } catch (e: Exception) {
            ComponentHolder.logLazily { "onReceiveOpenUrlAction: ${e.message}" }
        }
    }

    /** Shows or hides the adult-site notice. */
    fun isShowAdultSite(show: Boolean) {
        overlayView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Opens the page's new window in a new tab opened from the current one: the new web view is
     * handed to the page through [resultMsg].
     */
    fun openNewWindow(isUserGesture: Boolean, resultMsg: Message?) {
        val group = webViewGroup ?: return
        val opener = WebViewGroup.findLabelByWebView(group, group.getCurrentWebView())
        val label = WebViewGroup.addLabel(group, "about:blank", opener)
        val webView = group.getOrCreateWebView(label) ?: return
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return
        transport.webView = webView
        resultMsg.sendToTarget()
        setLoadingVisible(false)
    }

    /** The user answered the new-window question: [allow] opens it. */
    fun handleNewWindow(allow: Boolean, resultMsg: Message) {
        pageSubscription = null
        if (allow) openNewWindow(true, resultMsg)
    }

    /** The tabs changed or a page is ready: the page shows instead of the loading state. */
    fun showWebFragment() {
        if (!isAdded) return
        setLoadingVisible(false)
        updateTitle(currentWebView?.webUrl)
    }

    fun setLoadingVisible(visible: Boolean) {
        binding?.loadingBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hides the page's full-screen video view and shows the page again. */
    fun exitFullScreen() {
        val b = binding ?: return
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        b.adContainer.removeAllViews()
        b.adContainer.visibility = View.GONE
        b.webContainer.visibility = View.VISIBLE
        customViewShown = false
    }

    fun onWebViewChanged() {
        updateTitle(currentWebView?.webUrl)
    }

    /** The current tab's page cache changed: the download button follows it. */
    fun onUrlDataCacheChanged(cache: UrlDataCache) {
        lifecycleScope.launch(Dispatchers.Main) {
            webDownloadAdapter.urlData = cache
            lifecycleDelegate.attach(cache)
        }
    }

    /** The download button: the page's media are shown (a parse is started first when none ran). */
    private fun onDownloadClick() {
        val url = currentWebView?.webUrl ?: return
        WebTaskRunner(this, false, url, 1).invoke()
    }

    private fun shareCurrentPage() {
        val url = currentWebView?.webUrl ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        try {
            startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleDelegate.dismissHint()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleDelegate.fragment = null
    }

    /** The cache the download button shows. */
    class WebDownloadAdapter {
        var urlData: UrlDataCache? = null

        val isParsing: Boolean
            get() = urlData?.currentParseResult() == ParseType.START
    }

    /** The current page's url. */
    class WebPageViewModel : ViewModel() {
        val url = MutableLiveData<String?>()

        fun updateUrl(newUrl: String?) {
            if (url.value != newUrl) url.value = newUrl
        }
    }

    companion object {
        /**
         * True when the last touch on [webView] was on a link, so a new window it asks for was
         * asked by the user and opens without a question.
         */
        @JvmStatic
        fun handleWebViewHitTest(webView: WebView): Boolean {
            val type = webView.hitTestResult.type
            return type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        }

        fun isDarkTheme(context: Context): Boolean =
            (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
