/*
 * Builds ad loaders from JSON and holds the ad state shared across the package: ads by placement
 * and by id, the time of the last interstitial, and the VPN-check switch. createAd maps a type
 * string to an AdManager loader, with NativeAdPolicy gating the AdMob formats. isShowGapPassed
 * compares the time since lastShowTime with a gap cached in GlobalConfig. The init block watches
 * GlobalConfig.isLoadingLiveData to turn the VPN check on.
 */
package app.ads2

import ads.AdManager
import android.content.Context
import app.ads.admob.AdWrapper
import app.media2.GlobalConfig
import com.synerix.android.appcontext.AppContextHolder
import org.json.JSONObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AdFactory {
    @JvmField
    val adsByPlacement: HashMap<String, MutableList<AdWrapper>> = HashMap()
    @JvmField
    val adsById: HashMap<String, AdWrapper> = HashMap()
    /**
     * Epoch millis of the last interstitial shown, set by AdShowHelper.showInterstitial; it is 0
     * until then, so the first gap check passes.
     */
    @JvmField
    var lastShowTime = 0L

    // Whether the VPN check is on: set for devices that are not AdMob test devices while the user
    // is not premium (the config flag ll_check_vpn_enable1).
    @JvmField
    var checkVpnEnabled = false

    /**
     * The init block compares the device's advertiser id against these; a match keeps
     * checkVpnEnabled from being set there.
     */
    @JvmField
    val TEST_DEVICE_IDS = listOf(
        "B3EEABB8EE11C2BE770B684D95219ECB",
        "6E57320CEB9E864279FA15791F1BBF5D",
        "D78ACFEDBC3A1524CFEC8CFEE2A285A8",
        "133B5A10B44E628E6F8B9F340C7D0082",
        "A51B618AB4E3A261000A832DF618CE78",
        "B5122DEBAB1459F585550D41C8EF79FA",
        "C79D8D673B56831CF0CB819E08B5BEEC",
        "301F59BC1D75EBFE3AAEBD4BA97BCA0C",
        "9503C5D994C0E5AF9D5E9274B9A416F7",
        "F8CE6CA3F5BA81E7A7B5601C8C4187A8",
        "ED523D710FFAB753381E697AF43D2075",
        "029F2C7E44D6961692177D3ED1413E71",
        "DD906094607C0658FA34DF5A03540C0B",
        "A3C30241382B16467B19BAEFCDB406C2",
        "D953C0FC772105A0457A1F4FBE94D983",
        "D5E80E81FB4191B52AA10CDBAF2217AC",
        "C2F9C4A8F443064A6F59A1A1BA8605B2",
        "1EA858BE0DE476AFC9F6673C103D4863",
        "7290F245524F58B9EADFEA7E007DCD5E",
        "E213037CC398ABBFD69ACE15C9F4C0D5",
        "51F8E3FDF6E8370FD93C3131A0CB2934",
        "35C09A986DA4C2050E0231939FFCF0A8",
        "379556859FE196944951064781A52B9C",
        "A9D00561C483AF9407649F73E8D24100",
        "E213037CC398ABBFD69ACE15C9F4C0D5",
        "35C09A986DA4C2050E0231939FFCF0A8",
        "225D10A72E216E81F41A1B1079027D80",
        "13D1539C547BC00918CC288E4AAA49AE",
        "BBA9E5118B07CD431557B607CEB2B616",

    )

    /**
     * 创建新广告
     */
    @JvmStatic
    fun createAd(context: Context, json: JSONObject): AdWrapper? {
        val adType = json.optString("type")
        val adId = json.optString("id")
        // optString returns an empty string for a missing key, so JSON without a type or an id
        // yields null instead of a loader.
        if (adType.isNullOrBlank() || adId.isNullOrBlank()) {
            return null
        }
        // The last argument is the ad format code passed to the loader.
        return when (adType) {
            "interstitial_admob" -> {
                // AdMob interstitial and app-open loaders are skipped while
                // NativeAdPolicy.isAdBlocked() holds; the AppLovin branch has no such gate.
                if (NativeAdPolicy.isAdBlocked()) {
                    null
                } else {
                    AdManager.createAdLoader(
                        context.applicationContext,
                        adId,
                        "admob",
                        0
                    )
                }
            }
            "interstitial_applovin" -> {
                AdManager.createAdLoader(
                    context.applicationContext,
                    adId,
                    "applovin",
                    0
                )
            }
            "open_admob" -> {
                if (NativeAdPolicy.isAdBlocked()) {
                    null
                } else {
                    AdManager.createAdLoader(
                        context.applicationContext,
                        adId,
                        "admob",
                        5
                    )
                }
            }
            "native_admob" -> {
                // Native loaders use their own gate, isNativeAdBlocked, and pass format code 1;
                // interstitials pass 0 and app-open passes 5.
                if (NativeAdPolicy.isNativeAdBlocked()) {
                    null
                } else {
                    AdManager.createAdLoader(
                        context.applicationContext,
                        adId,
                        "admob",
                        1
                    )
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * 判断插屏广告是否可展示
     */
    @JvmStatic
    fun isShowGapPassed(): Boolean {
        var gap = System.currentTimeMillis() - lastShowTime
        // GlobalConfig.lastActivationTime caches the gap in ms and is fetched from Remote Config
        // only while it is non-positive, so a config value of 0 causes a refetch on every call.
        if (GlobalConfig.lastActivationTime <= 0L) {
            GlobalConfig.lastActivationTime =
                FirebaseRemoteConfig.getInstance().getLong("vp_interesting_ad_show_gap_ms")
        }
        var validSec = GlobalConfig.lastActivationTime
        // Example: with a config gap of 0 and the last show 20000 ms ago, validSec is 30000 and
        // 20000 > 30000 is false, so no interstitial is shown yet.
        if (validSec <= 0L) {
            validSec = 30000L
        }
        return gap > validSec
    }

    /**
     * Each time isLoadingLiveData turns false, the advertiser id is checked, and a null id or one
     * not in TEST_DEVICE_IDS sets checkVpnEnabled to true. AppContextHolder.appContext must be set
     * by then, or the !! throws.
     */
    init {
        GlobalConfig.isLoadingLiveData.observeForever {
            if (!it) {
                val idList = TEST_DEVICE_IDS
                val sdkInstance = Settings(AppContextHolder.appContext!!).advertiserId
                if (sdkInstance == null || !idList.contains(sdkInstance)) {
                    checkVpnEnabled = true
                }
            }
        }
    }
}
