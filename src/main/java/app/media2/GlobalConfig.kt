/*
 * Process-wide mutable state shared across screens and jobs: sort and display settings, feature
 * flags, and LiveData that views observe. ConfigLoadJob and AppLaunchTracker fill most fields at
 * startup from stored preferences. Three values derived from remote config or the device are
 * computed on first use and cached in nullable fields: discover support, parsed support info and
 * picture-in-picture support. isNewUrl keeps a process-lifetime record of normalized URLs.
 */
package app.media2

import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import com.synerix.android.appcontext.AppContextHolder
import app.livedata.updateValue
import com.synerix.android.vidma.player.home.online.bean.ParseSupportInfo
import app.util3.AppHelpers
import perf.PipState
import app.settings.PlaylistBundleWriter
import app.prefs.PreferenceKeys
import app.prefs.putInt
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bumptech.glide.AppUtils
import com.google.gson.Gson
import app.media3.SortField
import app.media3.SortOrder
import app.instagram.parser2.AppLog
import java.util.HashMap
import java.util.Locale

object GlobalConfig {
    var isStoredOptionEnabled: Boolean = false
    var isSessionOptionEnabled: Boolean = false
    /**
     * A null value means not yet checked; only checkDiscoverAvailability assigns it.
     */
    var discoverSupported: Boolean? = null
    var isHomeTabHidden: Boolean = false
    var isNewUserActivation: Boolean = false
    var isLaunchTracked: Boolean = false
    private var supportInfo: ParseSupportInfo? = null
    var lastActivationTime: Long = 0L
    /**
     * Holds the cached result of isPipSupported and stays null until its first call.
     */
    var pipSupported: Boolean? = null
    var isCompactLayout: Boolean = false
    var isStartupDone: Boolean = false
    /**
     * Process-lifetime flags set by their screens: the home screen was created, the suggested and
     * the remote bookmarks were added, the download tutorial was reached to its end and finished.
     */
    var isHomeCreated: Boolean = false
    var defaultBookmarksAdded: Boolean = false
    var remoteBookmarksAdded: Boolean = false
    var tutorialReachedEnd: Boolean = false
    var downloadTutorialDone: Boolean = false
    @JvmField
    var isWebViewChecked: Boolean = false
    var isAutoPlayEnabled: Boolean = false
    var isAdsEnabled: Boolean? = null
    var isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    @JvmField
    var searchKeyword: String = ""
    val viewModeLiveData: MutableLiveData<Int> = MutableLiveData<Int>(1)
    var sortField: SortField = SortField.DATE
    var sortOrder: SortOrder = SortOrder.DESC
    var secondarySortField: SortField = SortField.DATE
    var secondarySortOrder: SortOrder = SortOrder.DESC
    /**
     * Starts as true, but ConfigLoadJob overwrites it with false when no preference is stored.
     */
    var isSelectionMode: Boolean = true
    var isHistoryEnabled: Boolean = true
    var isSearchEnabled: Boolean = true
    val showThumbnailLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val showDurationLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val navBarLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val refreshLiveData: MutableLiveData<Unit?> = MutableLiveData<Unit?>()
    val tempRect: Rect = Rect()
    val selectedIndexLiveData: MutableLiveData<Int> = MutableLiveData<Int>(-1)
    val resultLiveData: MutableLiveData<Unit?> = MutableLiveData<Unit?>()
    /**
     * Used as a set: key and value are both the normalized URL.
     */
    val seenUrls: HashMap<String, String> = HashMap<String, String>()

    /**
     * Returns true only for a valid URL whose normalized form is not yet recorded. A valid URL is
     * recorded either way, so a second call with the same URL returns false. Invalid URLs return
     * false and are not recorded.
     */
    fun isNewUrl(url: String): Boolean {
        var isAdded = false
        if (AppLog.isUrlValid(url, false)) {
            val normalized = AppLog.normalizeUrl(url, false)
            if (!seenUrls.containsKey(normalized)) {
                isAdded = true
            }
            seenUrls[normalized] = normalized
        }
        return isAdded
    }

    fun checkDiscoverAvailability(forceCheck: Boolean) {
        // Runs only below a true result, on API 26 or later, and when forced or never checked. A
        // true result is therefore never rechecked, and a false one only when forceCheck is set.
        // For example, with false stored and forceCheck false, nothing happens.
        if (discoverSupported != true && Build.VERSION.SDK_INT > 25 && (forceCheck || discoverSupported == null)) {
            val startTime = System.currentTimeMillis()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val discoverInfo = remoteConfig.getString("vp_discover_info")
            // An empty or "null" remote value means discover is not configured
            val isConfigMissing = TextUtils.isEmpty(discoverInfo) || discoverInfo.lowercase(Locale.ROOT) == "null"
            var isWebViewAvailable = true
            if (!isConfigMissing) {
                // A failure from CookieManager.getInstance is taken to mean WebView is
                // unavailable.
                val webViewResult = runCatching { CookieManager.getInstance() }
                isWebViewAvailable = !webViewResult.isFailure
                if (webViewResult.isFailure) {
                    AppUtils.logEvent("dev_no_web_view")
                }
            }
            // Support is true only when remote config holds a value and CookieManager could be
            // obtained.
            discoverSupported = !isConfigMissing && isWebViewAvailable
            if (discoverSupported == true) {
                AppUtils.logEvent("vp_1_11_discover_load_succ")
            }
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("GlobalConfig", "checkNavBar:" + (System.currentTimeMillis() - startTime))
            }
        }
    }

    /**
     * Parses the remote JSON once and caches it only on success. An empty value or a parse failure
     * returns a new default object each time and is retried on the next call.
     */
    fun getSupportInfo(): ParseSupportInfo {
        if (supportInfo == null) {
            runCatching {
                val configValue = FirebaseRemoteConfig.getInstance().getString("vp_support_download")
                if (!TextUtils.isEmpty(configValue)) {
                    supportInfo = Gson().fromJson(configValue, ParseSupportInfo::class.java)
                }
            }
        }
        return supportInfo ?: ParseSupportInfo()
    }

    @JvmStatic
    fun isDiscoverReady(): Boolean {
        // Returns true only while isLoadingLiveData holds true; a null value counts as false.
        val isLoading = isLoadingLiveData.value == true
        return isLoading
    }

    fun isPipSupported(): Boolean {
        var isSupported = false
        // Computed once, so later changes to PipState.isEnabled are not picked up. Below API 26
        // the result is always false.
        if (pipSupported == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and later, appContext must be set here or the !! throws.
                val appContext = AppContextHolder.appContext!!
                isSupported = appContext.packageManager.hasSystemFeature("android.software.picture_in_picture") && PipState.isEnabled
            }
            pipSupported = isSupported
        }
        val result = pipSupported
        return result ?: false
    }

    fun toggleViewMode() {
        val currentViewMode = viewModeLiveData.value
        // Any value other than 1, including null, moves to 1. So 1 goes to 2, 2 goes to 1 and 3
        // goes to 1.
        val nextViewMode = if (currentViewMode == null || currentViewMode != 1) 1 else 2
        viewModeLiveData.updateValue(nextViewMode)
        // Persisted so that ConfigLoadJob restores the mode at the next start.
        AppContextHolder.appContext!!.putInt(PreferenceKeys.viewMode.value, nextViewMode)
        AppUtils.logEventWithBuilder("vp_1_2_home_view_mode_tap", PlaylistBundleWriter(nextViewMode, 1))
    }
}
