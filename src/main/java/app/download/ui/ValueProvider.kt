package app.download.ui

import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.adblock.AdBlockHelper
import app.ads2.NativeAdPolicy
import app.config.RemoteConfig
import com.synerix.android.appcontext.AppContextHolder
import app.db.migration.DbMigrations
import app.core.AppHolder
import app.home.ui.LoadState
import app.home.ui.MediaRepository
import perf.PipState
import app.settings2.VideoLauncherSettings
import app.text.StringUtils
import app.tls.AppHelper
import app.ui.action.ShareResultReceiver
import app.util3.AppHelpers
import app.web.actions.WelcomeGuideObserver
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.db.AppDatabase
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import net.ixrino.NetworkMonitor
import org.json.JSONObject

/**
 * Function object whose result depends only on id. Passed to lazy, it is built on first use; a
 * direct invoke builds a new object each time for ids that construct one.
 */
class ValueProvider : () -> Any? {
    val id: Int

    constructor(id: Int) {
        this.id = id
    }

    override fun invoke(): Any? {
        return when (id) {
            // Tutorial page layouts in pager order; the position selects the layout.
            0 -> listOf(
                R.layout.layout_download_tutorial_1_page1,
                R.layout.layout_download_tutorial_1_page2,
                R.layout.layout_download_tutorial_1_page3
            )
            1 -> listOf(
                R.layout.layout_download_tutorial_1_page3
            )
            2 -> {
                // With PiP enabled, images decode at 4 bytes per pixel; otherwise RGB_565 uses 2.
                // Bitmaps and GIF frames get the same format.
                val format = if (PipState.isEnabled) {
                    DecodeFormat.PREFER_ARGB_8888
                } else {
                    DecodeFormat.PREFER_RGB_565
                }
                RequestOptions()
                    .set(Downsampler.DECODE_FORMAT, format)
                    .set(GifOptions.DECODE_FORMAT, format)
            }
            3 -> MutableLiveData<Any?>()
            4 -> WelcomeGuideObserver(1)
            // Banner-ad bypass. With a remote config, low-end devices bypass unless the config
            // turns that off; other devices check the config's model list. Without a config,
            // low-end devices always bypass and others check the built-in list. A null model never
            // bypasses.
            5 -> {
                val config = RemoteConfig.get().getString("bypass_config")
                val model = Build.MODEL
                var bypass = false
                if (model != null) {
                    if (!StringUtils.isEmptyText(config)) {
                        try {
                            val obj = JSONObject(config)
                            // A missing key counts as true, so low-end devices bypass unless the
                            // config sets it to false.
                            if (obj.optBoolean("bypass_low_end_devices", true)
                                && NativeAdPolicy.lowEndDevice
                            ) {
                                bypass = true
                            } else {
                                val json = obj.optJSONArray("bypass_banner_ad_models")
                                if (json != null) {
                                    for (i in 0 until json.length()) {
                                        val item = json.optString(i)
                                        // Empty entries are skipped, and "*" matches every model.
                                        // The first match ends the loop.
                                        if (item != null && !StringUtils.isEmptyText(item)
                                            && (item == "*" || StringUtils.containsText(model, item, true))
                                        ) {
                                            bypass = true
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (ex: Throwable) {
                            // Malformed JSON is reported here and bypass stays false.
                            AppHelper.wrapFailure(ex)
                        }
                    } else if (!NativeAdPolicy.lowEndDevice) {
                        // Without a remote config, devices that are not low-end are checked
                        // against the built-in banner list.
                        bypass = NativeAdPolicy.bannerModels.any {
                            StringUtils.containsText(model, it, true)
                        }
                    } else {
                        bypass = true
                    }
                }
                bypass
            }
            // Same rules as id 5, but for native ads: key bypass_native_ad_models and the
            // nativeModels list.
            6 -> {
                val config = RemoteConfig.get().getString("bypass_config")
                val model = Build.MODEL
                var bypass = false
                if (model != null) {
                    if (AppHelpers.isAtLeastTwo(Log.VERBOSE)) {
                        Log.v("AdLoadWrapper", "model is : $model")
                    }
                    if (!StringUtils.isEmptyText(config)) {
                        try {
                            val obj = JSONObject(config)
                            if (obj.optBoolean("bypass_low_end_devices", true)
                                && NativeAdPolicy.lowEndDevice
                            ) {
                                bypass = true
                            } else {
                                val json = obj.optJSONArray("bypass_native_ad_models")
                                if (json != null) {
                                    for (i in 0 until json.length()) {
                                        val item = json.optString(i)
                                        if (item != null && !StringUtils.isEmptyText(item)
                                            && (item == "*" || StringUtils.containsText(model, item, true))
                                        ) {
                                            bypass = true
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (ex: Throwable) {
                            AppHelper.wrapFailure(ex)
                        }
                    } else if (!NativeAdPolicy.lowEndDevice) {
                        bypass = NativeAdPolicy.nativeModels.any {
                            StringUtils.containsText(model, it, true)
                        }
                    } else {
                        bypass = true
                    }
                }
                bypass
            }
            // Same rules as id 5, but for interstitials: key bypass_interstitial_models and the
            // interstitialModels list.
            7 -> {
                val config = RemoteConfig.get().getString("bypass_config")
                val model = Build.MODEL
                var bypass = false
                if (model != null) {
                    if (!StringUtils.isEmptyText(config)) {
                        try {
                            val obj = JSONObject(config)
                            if (obj.optBoolean("bypass_low_end_devices", true)
                                && NativeAdPolicy.lowEndDevice
                            ) {
                                bypass = true
                            } else {
                                val json = obj.optJSONArray("bypass_interstitial_models")
                                if (json != null) {
                                    for (i in 0 until json.length()) {
                                        val item = json.optString(i)
                                        if (item != null && !StringUtils.isEmptyText(item)
                                            && (item == "*" || StringUtils.containsText(model, item, true))
                                        ) {
                                            bypass = true
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (ex: Throwable) {
                            AppHelper.wrapFailure(ex)
                        }
                    } else if (!NativeAdPolicy.lowEndDevice) {
                        bypass = NativeAdPolicy.interstitialModels.any {
                            StringUtils.containsText(
                                model,
                                it,
                                true
                            )
                        }
                    } else {
                        bypass = true
                    }
                }
                bypass
            }
            8 -> RemoteConfig.get().getBoolean("is_open_auto_check_url")
            9 -> "WebParentTag::WebView:: checkUrlChanged: onParseProgressListener"
            10 -> "WebParentTag::WebView:: href changed curHref checkUrlChanged: "
            11 -> "WebParentTag:: destroyWebView: "
            12 -> {
                try {
                    // A null property is returned unchanged; the fixed user agent is used only
                    // when reading the property throws.
                    System.getProperty("http.agent")
                } catch (e: Exception) {
                    e.printStackTrace()
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                }
            }
            13 -> "WebParentTag::WebView:: onPageFinished: want load history js"
            // Migrations are registered in order. A version step they don't cover drops and
            // recreates the database instead of failing. Each invoke builds a new database
            // instance.
            14 -> AppHelpers.databaseBuilder(
                AppHolder.get(),
                AppDatabase::class.java,
                "vidma-player"
            )
                .addMigrations(DbMigrations.migration1)
                .addMigrations(DbMigrations.migration2)
                .addMigrations(DbMigrations.migration3)
                .addMigrations(DbMigrations.migration4)
                .fallbackToDestructiveMigration()
                .build()
            15 -> "PARENT_TAG setDownloadStart: true"
            16 -> "AdBlockHelper:: start >>>> isAdBlockSupported:: feature = ${AdBlockHelper.feature} "
            17 -> "AdBlockHelper:: isAdBlockSupported: end >>>> isAdBlockSupported:: feature = ${AdBlockHelper.feature} "
            18 -> "moveFromUriToUri: exist != true"
            19 -> "moveFromUriToUri: equeals"
            20 -> "moveFromUriToUri: FileCompat.getFileInfo(context, toUri.toString())?.exist == false"
            21 -> ShareResultReceiver()
            22 -> {
                var resume = false
                // With no network monitor, failed tasks are not resumed.
                val monitor = NetworkMonitor.instance
                if (monitor != null) {
                    // When wifi-only is enabled, failed tasks resume only on wifi
                    if (monitor.connected.value == true &&
                        (if (NovaDownloader.wifiOnlyConfig.wifiOnly.value == true) monitor.wifi.value == true else true)
                    ) {
                        resume = true
                    }
                }
                if (resume) {
                    NovaDownloader.resumeAllFailTask()
                }
                // Runs only for its side effect.
                Unit
            }
            23 -> MutableLiveData<Any?>()
            24 -> MutableLiveData<Any?>()
            25 -> MutableLiveData<Any?>()
            27 -> MutableLiveData(LoadState.Idle)
            28 -> MediaRepository()
            else -> VideoLauncherSettings(AppContextHolder.appContext as android.app.Application)
        }
    }
}
