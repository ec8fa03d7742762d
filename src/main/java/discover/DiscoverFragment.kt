/*
 * Hosts a WebView page whose address comes from a remote-config JSON entry, and falls back to a
 * fixed URL when that entry is missing, unparseable or has an invalid home address. onViewCreated
 * sets up the WebView, installs FullscreenChromeClient and MultiWebViewClient, and loads
 * currentUrl. When the config has both an icon and a banner link, it also fills a tappable banner.
 * Load failures arrive through handleLoadError, which sets loadFailed and swaps the WebView for an
 * error layout. Tapping the empty text or getting connectivity back calls retryLoad to load
 * currentUrl again. The chrome client reads loadFailed and hasBanner to restore the banner after
 * fullscreen playback.
 */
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
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.vidma.player.home.discover.DiscoverInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.AppUtils
import app.media2.BaseFragment
import app.media2.GlobalConfig
import core.ImageConfig
import net.ixrino.NetworkMonitor
import app.ui.binding.HomeBinding2
import android.content.Intent
import android.net.Uri
import app.settings.MultiWebViewClient
import app.prefs.PreferenceKeys
import app.prefs.putBoolean
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.util3.AppHelpers
import androidx.databinding.DataBindingUtil

class DiscoverFragment : BaseFragment() {

    lateinit var binding: HomeBinding2
    /**
     * Set only by handleLoadError in this code. Once true, it keeps the banner hidden and lets the
     * connectivity observer trigger reloads.
     */
    var loadFailed = false
    /**
     * True only when the remote config has both a non-empty icon and a non-empty banner link.
     * showErrorState and the chrome client read it to decide whether the banner is shown.
     */
    var hasBanner = false
    var discoverInfo: DiscoverInfo? = null
    /**
     * onViewCreated replaces this with the configured home URL when that URL is valid. retryLoad
     * reloads whatever value it holds.
     */
    var currentUrl =
        "https://app.adjust.com/TRACKER_TOKEN?redirect=https%3A%2F%2Fportal.example%2Findex.html%23%2Fhome%3FhiddenBottom%3D1"

    override val fragmentTag = "DiscoverFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.fragmentTag, "onCreate")
        }

        GlobalConfig.isHomeTabHidden = false
        // Records in preferences that this tab has been shown. The !! throws if the holder has no
        // context yet.
        AppContextHolder.appContext!!.putBoolean(PreferenceKeys.discoverShownKey.value, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, 2131624090, container, false)
        return binding.root
    }

    override fun onVisibleChanged(visible: Boolean) {
        GlobalConfig.checkDiscoverAvailability(visible)
        // binding is lateinit, so the nav bar is refreshed only while the fragment is attached.
        if (isAdded) {
            binding.navBarLayout.refreshNavBar(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forces portrait on destroy because the chrome client switches the activity to sensor
        // orientation for fullscreen views. Any failure while setting it is ignored.
        runCatching {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.fragmentTag, "onDestroy")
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
            // The chrome client gets this fragment so it can reach binding, loadFailed and
            // hasBanner when entering or leaving fullscreen and when progress changes.
            webChromeClient = FullscreenChromeClient(this@DiscoverFragment)
            webViewClient = MultiWebViewClient(4, this@DiscoverFragment)
        }
        binding.emptyText.setOnClickListener {
            retryLoad()
        }
        // With no monitor instance, no observer is registered, and a reload can then only come
        // from tapping the empty text.
        NetworkMonitor.instance?.connected?.let {
            it.observe(viewLifecycleOwner) { connected ->
                // Back online after a failed load: load the page again.
                if (connected == true && loadFailed && isAdded) {
                    retryLoad()
                }
            }
        }
        // An empty config string leaves discoverInfo null. Malformed JSON throws inside
        // runCatching and also leaves it null, so the fallback URL is used.
        runCatching {
            FirebaseRemoteConfig.getInstance()
                .getString("vp_discover_info")
                .takeIf { it.isNotEmpty() }
                ?.let {
                    discoverInfo = Gson()
                        .fromJson(it, DiscoverInfo::class.java)
                }
        }
        val webHomeUrl = discoverInfo?.homeUrl ?: ""
        // For example, a null discoverInfo gives an empty string, which isValidUrl rejects, so the
        // fallback address is chosen.
        currentUrl = if (URLUtil.isValidUrl(webHomeUrl)) {
            webHomeUrl
        } else {
            "https://app.adjust.com/TRACKER_TOKEN?redirect=https%3A%2F%2Fportal.example%2Findex.html%23%2Fhome%3FhiddenBottom%3D1"
        }
        loadUrl(currentUrl)
        discoverInfo?.let { config ->
            if (!TextUtils.isEmpty(config.icon)
                && !TextUtils.isEmpty(config.bannerUrl)
            ) {
                hasBanner = true
                binding.apply {
                    // Reads loadFailed as it is at this moment. showErrorState later recomputes
                    // the same visibility if a load fails.
                    bannerAdLayout.isVisible = hasBanner && !loadFailed
                    footerText.text = config.title ?: ""
                    actionText.text = config.content ?: ""
                    // Glide ties the request to the icon view's context, applies the shared
                    // default options and crops the image to fill the view.
                    Glide.with(iconView.context)
                        .applyDefaultRequestOptions(ImageConfig.defaultOptions())
                        .load(config.icon)
                        .centerCrop()
                        .into(iconView)
                    titleText.setOnClickListener {
                        val uri = config.bannerUrl
                        // The tap is logged even when the uri is empty, in which case nothing
                        // opens; a failure to open it (no app for the uri) is swallowed.
                        AppUtils.logEvent("vp_1_11_discover_ad_banner_tap")
                        runCatching {
                            if (!TextUtils.isEmpty(uri)) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches between the error layout and the WebView. The banner is kept only when the page is
     * shown and a banner was configured, so showErrorState(true) hides it even when hasBanner is
     * true.
     */
    fun showErrorState(isFailed: Boolean) {
        binding.failedLayout.isVisible = isFailed
        binding.webView.isGone = isFailed
        binding.bannerAdLayout.isVisible = !isFailed && hasBanner
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.fragmentTag, "loadStatusChange -> is failed : $isFailed")
        }
    }

    fun loadUrl(url: String) {
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(this.fragmentTag, "load url:$url")
        }
        binding.webView.loadUrl(url)
    }

    fun retryLoad() {
        // Does nothing once the fragment is detached, so neither the reconnect event nor a reload
        // happens then.
        if (!isAdded) return
        AppUtils.logEvent("vp_1_11_discover_network_error_reconnect")
        // The reload is posted to the WebView's queue rather than run inline. It always uses
        // currentUrl, whichever URL actually failed.
        binding.webView.post {
            loadUrl(currentUrl)
        }
    }

    fun handleLoadError(inUrl: String?, errorUrl: String?) {
        if (AppHelpers.isAtLeastTwo(6)) {
            Log.e(this.fragmentTag, "errorUrl:$errorUrl, from: $inUrl")
        }
        // While online, failures of other URLs, such as sub-resources, are ignored, and only a
        // failure of currentUrl itself shows the error state. When offline or when the state is
        // unknown, any failure shows it.
        if (NetworkMonitor.instance?.connected?.value == true) {
            if (errorUrl != currentUrl) return
        }
        // Hides the spinner and records the failure, so the connectivity observer reloads the page
        // once the device is back online.
        binding.progress.isGone = true
        loadFailed = true
        showErrorState(true)
        AppUtils.logEvent("vp_1_11_discover_network_error_show")
    }
}
