/*
 * Holds process-wide values that are built only on first read: DataStore preference keys, a shared
 * filter list, a Retrofit client for DownloadListener2, cached remote-config flags, and objects
 * built from the application in AppStateHolder. Every property uses Kotlin's default lazy, which
 * is synchronized, so threads racing on a first read still get a single instance. Properties that
 * dereference AppStateHolder.app with !! throw NullPointerException if read before the app is set.
 * After that, each property keeps its first value for the rest of the process.
 */
package app.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import app.settings.AppSettingsState
import app.config.PremiumPromptConfig
import app.state.AppStateHolder
import app.download5.DownloadListener2
import app.download5.DownloadRemoteHelper
import app.config.RemoteConfig
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PrefsFactory {
    val videoListLayout by lazy {
        intPreferencesKey("video_list_layout")
    }
    /**
     * Readers can iterate while another thread writes without a ConcurrentModificationException,
     * but every write copies the whole backing array.
     */
    val filterVideoList: CopyOnWriteArrayList<Any> by lazy {
        CopyOnWriteArrayList()
    }
    val apiService: DownloadListener2 by lazy {
        // All four limits are 60 seconds, and callTimeout caps the entire call, including
        // redirects and retries, not just one phase of it.
        val client = OkHttpClient().newBuilder()
            .callTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a base URL that does not end in "/", so keep the trailing slash when
        // changing it.
        Retrofit.Builder()
            .baseUrl("https://www.api-host.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(DownloadListener2::class.java)
    }
    /**
     * The first read forces DownloadRemoteHelper.httpClientLazy to initialise before returning the
     * pattern. For example, an http or https URL whose text contains m3u8 or m3u anywhere matches,
     * while a URL with any other scheme does not.
     */
    val m3u8UrlPattern: String by lazy {
        // Touches DownloadRemoteHelper so that it is initialised
        DownloadRemoteHelper.httpClientLazy

        "https?:\\/\\/.*(m3u8|m3u).*"
    }
    /**
     * The flag is read once and cached, so later remote-config fetches are not seen until the
     * process restarts; the same holds for the three flags below.
     */
    val reportParsingError: Any? by lazy {
        RemoteConfig.getInstance().getValue("open_report_parsing_error")
    }
    val reportParseM3u8Error: Any? by lazy {
        RemoteConfig.getInstance().getValue("open_parse_m3u8_error_report")
    }
    val reportXnxxAdapterError: Any? by lazy {
        RemoteConfig.getInstance().getValue("open_xnxx_adapter_error_report")
    }
    val reportXnxxCommonError: Any? by lazy {
        RemoteConfig.getInstance().getValue("open_xnxx_common_error_report")
    }

    val appSettingsState: AppSettingsState by lazy {
        AppSettingsState(AppStateHolder.app!!)
    }

    val themeConfig: MutableLiveData<Boolean> by lazy {
        // The result is discarded; the line only makes the first read fail fast if the app is not
        // yet set, and the LiveData starts at true.
        AppStateHolder.app!!
        MutableLiveData(true)
    }

    val premiumPromptConfig: PremiumPromptConfig by lazy {
        PremiumPromptConfig(AppStateHolder.app!!)
    }
    
    /**
     * The string passed to each key is the name stored on disk, so renaming a string orphans
     * values already saved under the old name.
     */
    val tipsShowForAutoEnterPip by lazy { booleanPreferencesKey("tips_auto_pip") }

    val showLaunchRating by lazy {
        booleanPreferencesKey("show_launch_rating")
    }

    val subtitleDisplayConfig by lazy { booleanPreferencesKey("subtitle_display") }

    val restrictPermission by lazy { booleanPreferencesKey("restrict_permission") }

    val videoPlayTimesTotal by lazy { intPreferencesKey("play_video_times_total") }

    val audioPlayTimesToday by lazy { intPreferencesKey("play_audio_times_today") }

    val audioPlayTimesTotal by lazy { intPreferencesKey("play_audio_times_total") }

    /**
     * The stored name differs from the property name; the stored name is what persists.
     */
    val showWhatNewFeature by lazy { booleanPreferencesKey("wll_rate_feature") }

    val videoPlayDate by lazy { stringPreferencesKey("play_video_date") }

    val fiveStarCount by lazy { intPreferencesKey("five_star_count") }

    val firstViewDiscover by lazy { booleanPreferencesKey("view_discover") }

    val guideAlreadyShow by lazy { booleanPreferencesKey("guide_already_show") }

    val backgroundPlay by lazy { booleanPreferencesKey("background_play") }

    val showRecentlyPlay by lazy { booleanPreferencesKey("show_recently_play") }

    val resumeAtBreakpoint by lazy { booleanPreferencesKey("resume_at_breakpoint") }

    val instructionsGuideShow by lazy { booleanPreferencesKey("instructions_guide_show") }

    val appStartTime by lazy { longPreferencesKey("appStartTime") }

    val adInitializeTimestamp by lazy { longPreferencesKey("ad_initialize_timestamp") }

    val adValueAccumulated by lazy { floatPreferencesKey("ad_value_accumulated") }
}
