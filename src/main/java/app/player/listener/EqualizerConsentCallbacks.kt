/*
 * Bridges three unrelated callback interfaces (OkHttp responses, consent-form load failures and
 * equalizer controls) onto one untyped host, which each callback casts to the type it needs. A
 * search response is parsed from JSON with Gson and posted to the host as MutableLiveData, with
 * null standing for every kind of failure. A consent-form load failure is handed to the host as a
 * dismissed listener. Equalizer calls go to the host activity's player view. An instance can only
 * serve the interface matching what host holds, since any other callback's cast throws.
 */
package app.player.listener

import android.app.Service
import android.media.audiofx.Equalizer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.init.AppState
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.bean.ErrorInfo
import com.synerix.android.vidma.player.preview.video.bean.SearchResult
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import app.player.tracks.EqualizerListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EqualizerConsentCallbacks(@JvmField var host: Any?) :
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    EqualizerListener,
    Callback {

    /**
     * Leaves host null, so it must be assigned before any callback runs; casting a null host to
     * these non-null types throws.
     */
    constructor() : this(null)

    /**
     * Posting null makes a network error look the same to observers as a non-success or
     * unparseable response.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (Log.isLoggable("OpenSubtitlesHelper", Log.ERROR)) Log.e("OpenSubtitlesHelper", "failed : ${e.message}")
        e.printStackTrace()
        (host as MutableLiveData<SearchResult?>).postValue(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // The body can be read only once, and a missing body becomes an empty string, which Gson
        // parses to null.
        val text = body?.string() ?: ""
        if (Log.isLoggable("OpenSubtitlesHelper", Log.VERBOSE)) Log.v("OpenSubtitlesHelper", "response code:${response.code}")
        val successful = response.isSuccessful
        val liveData = host as MutableLiveData<SearchResult?>
        if (successful) {
            var result: SearchResult? = null
            try {
                // Malformed JSON is caught here, so result stays null and null is posted.
                result = Gson().fromJson(text, SearchResult::class.java)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            // postValue is safe from OkHttp's worker thread and delivers the value on the main
            // thread.
            liveData.postValue(result)
        } else {
            try {
                Gson().fromJson(text, ErrorInfo::class.java)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            // Every non-success status code ends with null for observers.
            liveData.postValue(null)
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        (host as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(formError)
    }

    override fun setEqualizerPreset(preset: Short): Boolean {
        val binding = (host as VidmaVideoActivity).binding
        // Returns false when the player view has no equalizer, so the caller can tell the preset
        // was not applied.
        return binding.playerView.equalizer?.setEqualizerPreset(preset) ?: false
    }

    override fun setBandLevel(band: Short, level: Short) {
        val activity = host as VidmaVideoActivity
        val binding = activity.binding
        binding.playerView.equalizer?.setEqualizerBandLevel(band, level)
    }

    override fun setBassBoostStrength(strength: Int) {
        val binding = (host as VidmaVideoActivity).binding
        // toShort keeps only the low 16 bits; for example, 70000 becomes 4464.
        val value = strength.toShort()
        binding.playerView.equalizer?.setBassBoostStrength(value)
    }

    override fun getEqualizerSettings(): Equalizer.Settings? {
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

    override fun initEqualizer() {
        val activity = host as VidmaVideoActivity
        val binding = activity.binding
        // Playback is started only while the equalizer is not ready, passing the "not set"
        // argument through unchanged.
        if (!binding.playerView.isEqualizerReady()) {
            activity.startPlayback("not set")
        }
    }
}
