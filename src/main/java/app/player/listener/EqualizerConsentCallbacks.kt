package app.player.listener

import android.app.Service
import android.media.audiofx.Equalizer
import android.util.Log
import androidx.lifecycle.K_2
import app.init.AppState
import appstate.InstallReferrerTask
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.bean.ErrorInfo
import com.synerix.android.vidma.player.preview.video.bean.SearchResult
import com.bumptech.glide.e_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.i_2
import effects.EqualizerController
import app.player.tracks.EqualizerListener
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.LogConfig
import app.settings2.ConsentStore
import packages.PackageManagerWrappers
import referrer.ReferrerClient
import referrerservice.ReferrerServiceConnection

/**
 * host changes type by callback: Service, ConsentStore, ReferrerClient, a consent listener,
 * ConsentManager or VidmaVideoActivity. Each method casts it to the type it needs.
 */
class EqualizerConsentCallbacks(@JvmField var host: Any?) :
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    EqualizerController,
    EqualizerListener,
    HttpCallback {

    constructor() : this(null)

    val logger
        get() = ConsentStore.obtain(host as Service, null, null).logger.also { ConsentStore.ensureInitialized(it) }

    /**
     * Any failure to reach the package manager or read the Play Store package counts as
     * unsupported rather than throwing.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val store = host as ConsentStore
        val versionCode: Int
        try {
            val packageManager = PackageManagerWrappers.of(store.context)
            if (packageManager == null) {
                val logger = store.logger
                ConsentStore.ensureInitialized(logger)
                logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = store.logger
            ConsentStore.ensureInitialized(logger)
            logger.verbose.log(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    fun onInstallReferrerStateChanged(state: Int) {
        val client = host as ReferrerClient

        // Only states 0 and 2 are handled. Any other state leaves the client as it was.
        if (state == 0) {
            MainScope().launch(block = InstallReferrerTask(client, null))
        } else if (state == 2) {
            // The referrer is recorded as "unknown" before the connection is dropped. Clearing
            // connection keeps a repeated call from unbinding twice.
            AppState.instance().sharedPreferences().edit().putString("app_install_referrer", "unknown").apply()
            client.state = 3
            if ((client.connection as ReferrerServiceConnection?) != null) {
                e_2.x("Unbinding from service.")
                client.context.unbindService(client.connection as ReferrerServiceConnection)
                client.connection = null
            }
            client.service = null
        }
    }

    /**
     * host gets null for a transport failure, just as for an error response.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        if (LogConfig.isLoggable(Log.ERROR)) Log.e("OpenSubtitlesHelper", "failed : ${e.message}")
        e.printStackTrace()
        (host as K_2<SearchResult?>).i(null)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val body = response.body
        // A missing body is treated as empty text. A parse failure then leaves result null, so
        // null is delivered.
        val text = body?.readString() ?: ""
        if (LogConfig.isLoggable(Log.VERBOSE)) Log.v("OpenSubtitlesHelper", "response code:${response.code}")
        val successful = response.isSuccessful()
        val liveData = host as K_2<SearchResult?>
        if (successful) {
            var result: SearchResult? = null
            try {
                result = i_2().c(SearchResult::class.java, text) as SearchResult?
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            liveData.i(result)
        } else {
            try {
                // The error body is parsed only so parse failures reach the log. The value is
                // discarded and null is delivered.
                i_2().c(ErrorInfo::class.java, text)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            liveData.i(null)
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        (host as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(formError)
    }

    override fun onConsentInfoUpdateSuccess() {
        val manager = host as ConsentManager
        // The flag is cleared under manager.lock so readers holding the same lock see it
        // consistently.
        synchronized(manager.lock) {
            manager.requestPending = false
        }
    }

    override fun setEqualizerPreset(preset: Short): Boolean {
        val binding = (host as VidmaVideoActivity).binding
        // With no equalizer attached, presets report false and the other setters do nothing.
        return binding.playerView.equalizer?.setEqualizerPreset(preset) ?: false
    }

    override fun setBandLevel(band: Short, level: Short) {
        val activity = host as VidmaVideoActivity
        val binding = activity.binding
        binding.playerView.equalizer?.setEqualizerBandLevel(band, level)
    }

    override fun setBassBoostStrength(strength: Int) {
        val binding = (host as VidmaVideoActivity).binding
        // toShort wraps values outside the Short range, e.g. 70000 becomes 4464.
        val value = strength.toShort()
        binding.playerView.equalizer?.setBassBoostStrength(value)
    }

    override fun getEqualizerSettings(): Equalizer.Settings {
        val activity = host as VidmaVideoActivity
        val binding = activity.binding
        return binding.playerView.getEqualizerSettings()
    }

    override fun setVirtualizerStrength(strength: Int) {
        val binding = (host as VidmaVideoActivity).binding
        val value = strength.toShort()
        binding.playerView.equalizer?.setVirtualizerStrength(value)
    }

    override fun setReverbPreset(preset: Short): Boolean {
        val binding = (host as VidmaVideoActivity).binding
        return binding.playerView.equalizer?.setReverbPreset(preset) ?: false
    }

    override fun verifyEqualizerReady() {
        val activity = host as VidmaVideoActivity
        val binding = activity.binding
        // When the equalizer is not ready, playback is started with the "not set" argument.
        if (!binding.playerView.isEqualizerReady()) {
            activity.startPlayback("not set")
        }
    }
}
