package app.ads2

import android.os.Build
import android.util.Log
import app.util3.AppHelpers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Which ad formats this device skips. App sets lowEndDevice from the memory check at start; each
 * format's bypass is worked out once, on first use, from the remote "bypass_config" JSON, else
 * from the built-in model lists.
 */
object NativeAdPolicy {
    @JvmField
    var lowEndDevice = false

    // Device models (Build.MODEL) treated as low-end when their memory is under 2.05 GB.
    @JvmField
    val lowRamModels: Set<String> = emptySet()

    // Built-in models that skip each format when no remote config is set.
    @JvmField
    val bannerModels: List<String> = emptyList()

    @JvmField
    val nativeModels: List<String> = emptyList()

    @JvmField
    val interstitialModels: List<String> = emptyList()

    var isLowEndDevice: Boolean
        get() = lowEndDevice
        set(value) {
            lowEndDevice = value
        }

    private val bannerBypass by lazy { isBypassed("bypass_banner_ad_models", bannerModels) }
    private val nativeBypass by lazy { isBypassed("bypass_native_ad_models", nativeModels) }
    private val interstitialBypass by lazy { isBypassed("bypass_interstitial_models", interstitialModels) }

    @JvmStatic
    fun isBannerBypassed(): Boolean = bannerBypass

    @JvmStatic
    fun isNativeBypassed(): Boolean = nativeBypass

    @JvmStatic
    fun isInterstitialBypassed(): Boolean = interstitialBypass

    // Native ads are not created or shown on a bypassed device.
    @JvmStatic
    fun isNativeAdBlocked(): Boolean = isNativeBypassed()

    // Interstitial and app-open ads are not created or shown on a bypassed device.
    @JvmStatic
    fun isAdBlocked(): Boolean = isInterstitialBypassed()

    /**
     * With a remote config, low-end devices bypass unless "bypass_low_end_devices" is false; other
     * devices check the config's model list under modelsKey ("*" matches every model). Without a
     * config, low-end devices always bypass and others check the built-in list. A null model never
     * bypasses.
     */
    private fun isBypassed(modelsKey: String, builtInModels: List<String>): Boolean {
        val config = FirebaseRemoteConfig.getInstance().getString("bypass_config")
        val model = Build.MODEL ?: return false
        if (AppHelpers.isAtLeastTwo(Log.VERBOSE)) {
            Log.v("AdLoadWrapper", "model is : $model")
        }
        if (config.isNotEmpty()) {
            try {
                val obj = JSONObject(config)
                if (obj.optBoolean("bypass_low_end_devices", true) && lowEndDevice) {
                    return true
                }
                val json = obj.optJSONArray(modelsKey) ?: return false
                for (i in 0 until json.length()) {
                    val item = json.optString(i)
                    if (!item.isNullOrEmpty() && (item == "*" || model.contains(item, true))) {
                        return true
                    }
                }
            } catch (ex: Throwable) {
                // Malformed JSON leaves the format shown.
                Log.e("AdLoadWrapper", "bypass_config", ex)
            }
            return false
        }
        return lowEndDevice || builtInModels.any { model.contains(it, true) }
    }
}
