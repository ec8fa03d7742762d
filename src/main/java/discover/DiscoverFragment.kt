package discover

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.AppHolder
import app.ui.callback.DispatchCallback
import app.ui.callback.ObserverAdapter
import com.synerix.android.vidma.player.home.discover.DiscoverInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import app.media2.BaseFragment
import app.media2.GlobalConfig
import app.media2.ServiceHolder
import net.ixrino.NetworkMonitor
import app.ui.binding.HomeBinding2
import app.settings.ClickDispatcher
import listeners.HomeWebViewClient
import app.prefs.PreferenceKeys
import prefs.PrefsHelper
import remoteconfig.RemoteConfig
import app.util3.AppHelpers
import viewbinding.BindingInflater

/**
 * Discover tab: a WebView loading a home URL from remote config, with an optional banner and a
 * failure layout.
 */
class DiscoverFragment : BaseFragment() {

    lateinit var binding: HomeBinding2
    var loadFailed = false
    var hasBanner = false
    var discoverInfo: DiscoverInfo? = null
    /**
     * Default page, kept when remote config gives no valid homeUrl.
     */
    var currentUrl =
        "https://app.adjust.com/TRACKER_TOKEN?redirect=https%3A%2F%2Fportal.example%2Findex.html%23%2Fhome%3FhiddenBottom%3D1"

    override val logTag = "DiscoverFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.logTag, "onCreate")
        }

        GlobalConfig.isHomeTabHidden = false
        PrefsHelper.putBoolean(AppHolder.getAppContext(), PreferenceKeys.discoverShownKey.value, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindingInflater.inflate(inflater, 2131624090, container, false)
        return binding.root
    }

    override fun onHiddenStateChanged(hidden: Boolean) {
        GlobalConfig.checkDiscoverAvailability(hidden)
        // binding is lateinit and is touched only while the fragment is attached.
        if (isAdded) {
            binding.navBarLayout.refreshNavBar(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores portrait in case the fragment is destroyed during fullscreen; any failure, such
        // as no activity, is ignored.
        runCatching {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.logTag, "onDestroy")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBarLayout.setSelType(2)
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
            setBackgroundColor(context.getColor(2131099937))
            webChromeClient = FullscreenChromeClient(this@DiscoverFragment)
            webViewClient = HomeWebViewClient(4, this@DiscoverFragment)
        }
        binding.emptyText.setOnClickListener {
            retryLoad()
        }
        NetworkMonitor.instance?.connected?.let {
            it.observe(
                viewLifecycleOwner, ObserverAdapter(7, DispatchCallback(12, this))
            )
        }
        // A missing, empty or unparsable config leaves discoverInfo null, so the default URL is
        // used.
        runCatching {
            RemoteConfig.getInstance()
                .getString("vp_discover_info")
                .takeIf { it.isNotEmpty() }
                ?.let {
                    discoverInfo = com.google.gson.i_2()
                        .c(DiscoverInfo::class.java, it)
                }
        }
        val webHomeUrl = discoverInfo?.homeUrl ?: ""
        currentUrl = if (URLUtil.isValidUrl(webHomeUrl)) {
            webHomeUrl
        } else {
            "https://app.adjust.com/TRACKER_TOKEN?redirect=https%3A%2F%2Fportal.example%2Findex.html%23%2Fhome%3FhiddenBottom%3D1"
        }
        loadUrl(currentUrl)
        // The banner needs both an icon and a bannerUrl; if either is empty, hasBanner stays
        // false.
        discoverInfo?.let { config ->
            if (!TextUtils.isEmpty(config.icon)
                && !TextUtils.isEmpty(config.bannerUrl)
            ) {
                hasBanner = true
                binding.apply {
                    // The banner stays hidden while the page has failed.
                    bannerAdLayout.isVisible = hasBanner && !loadFailed
                    footerText.text = config.title ?: ""
                    actionText.text = config.content ?: ""
                    Glide.with(iconView.context)
                        .j(ServiceHolder.getService())
                        .load(config.icon)
                        .b()
                        .into(iconView)
                    titleText.setOnClickListener(ClickDispatcher(config.bannerUrl, 9, this@DiscoverFragment))
                }
            }
        }
    }

    fun showErrorState(isFailed: Boolean) {
        binding.failedLayout.isVisible = isFailed
        binding.webView.isGone = isFailed
        binding.bannerAdLayout.isVisible = !isFailed && hasBanner
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.logTag, "loadStatusChange -> is failed : $isFailed")
        }
    }

    fun loadUrl(url: String) {
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.logTag, "load url:$url")
        }
        binding.webView.loadUrl(url)
    }

    /**
     * Ignored when detached; the load is posted to the WebView's queue rather than run at once.
     */
    fun retryLoad() {
        if (!isAdded) return
        e_2.A("vp_1_11_discover_network_error_reconnect")
        binding.webView.post {
            loadUrl(currentUrl)
        }
    }

    fun handleLoadError(inUrl: String?, errorUrl: String?) {
        if (AppHelpers.isAtLeastTwo(6)) {
            Log.e(this.logTag, "errorUrl:$errorUrl, from: $inUrl")
        }
        // While connected, only errors for currentUrl count, so a failed sub-resource or redirect
        // keeps the page. When offline or with no known state (null), any error shows the failure
        // layout.
        if (NetworkMonitor.instance?.connected?.value == true) {
            if (errorUrl != currentUrl) return
        }
        binding.progress.isGone = true
        loadFailed = true
        showErrorState(true)
        e_2.A("vp_1_11_discover_network_error_show")
    }
}
