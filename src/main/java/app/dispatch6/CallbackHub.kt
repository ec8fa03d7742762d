/*
 * Routes media player callbacks into AudioPlayerManager and converts a Firebase callable result
 * into ServerResponseData. A new audio session gets a fresh VidmaEqualizer with the stored presets
 * applied again. Prepared, completion and error events set playState to 1, 4 and 5, and completion
 * and error may advance the playlist. onError sets loadBlocked, and onCompletion does nothing
 * while it stays true. A failed authentication shows a toast and reports an exception to
 * Crashlytics.
 */
package app.dispatch6

import com.synerix.android.appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.firebase.functions.HttpsCallableResult
import android.util.Log
import android.widget.Toast
import app.ads3.AdTimerState
import app.audio.ui.AudioPlayerManager
import app.prefs.PreferenceKeys
import app.prefs.remove
import app.tls.AppHelper
import app.util3.AppHelpers
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.media.player.VidmaEqualizer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import free.video.downloader.converter.music.brasatro.server.bean.ServerResponseData

class CallbackHub(val kind: Int) : Continuation<Any?, Any?>, IMediaPlayer.OnAudioSessionChangeListener, VidmaMediaPlayer.OnAuthenticationListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * Acts only on false. Showing the toast is wrapped so that a failure there goes to
     * AppHelper.wrapFailure and the Crashlytics report below still runs.
     */
    override fun onAuthentication(authenticated: Boolean) {
        if (!authenticated) {
            try {
                // Duration 1 is Toast.LENGTH_LONG.
                val toast = Toast.makeText(AppContextHolder.appContext, 2132018007, 1)
                toast.show()
            } catch (e: Throwable) {
                AppHelper.wrapFailure(e)
            }

            val exception = IllegalAccessException("authentication audio failed")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun onChange(sessionId: Int) {
        try {
            // Each new session id replaces the previous equalizer, so the stored presets below
            // must be applied again to the new instance.
            AudioPlayerManager.equalizer = VidmaEqualizer(sessionId)
            if (AppHelpers.isAtLeastTwo(5)) {
                Log.w("AudioPlayerManager", "onAudioTrackSessionId change:$sessionId")
            }

            if (AppHelpers.isAtLeastTwo(5)) {
                Log.w("AudioPlayerManager", "currentData:" + AudioPlayerManager.equalizerPresets)
            }

            // With no stored presets nothing is applied; each effect below is also skipped when
            // its stored value is null or zero.
            val presets = AudioPlayerManager.equalizerPresets ?: return
            // ------ Equalizer Setting ------

            val equalizerSetting = presets.settings
            if (equalizerSetting != null) {
                val equalizer = AudioPlayerManager.equalizer
                if (null != equalizer) {
                    equalizer.setEqualizerSetting(equalizerSetting)
                }

                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("AudioPlayerManager", "reset Equalizer:$equalizerSetting")
                }
            }


            // ------ BassBoost ------
            val bassBoostStrength = presets.bassBoostStrength

            // The Int strength is narrowed with toShort, which keeps the low 16 bits, so for
            // example 40000 would become -25536.
            if (bassBoostStrength != 0) {
                val equalizer = AudioPlayerManager.equalizer
                if (null != equalizer) {
                    equalizer.setBassBoostStrength(bassBoostStrength.toShort())
                }

                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("AudioPlayerManager", "reset BassBoost:$bassBoostStrength")
                }
            }


            // ------ Virtualizer ------
            val virtualizerStrength = presets.virtualizerStrength
            if (virtualizerStrength != 0) {
                val equalizer = AudioPlayerManager.equalizer
                if (null != equalizer) {
                    equalizer.setVirtualizerStrength(virtualizerStrength.toShort())
                }

                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("AudioPlayerManager", "reset Virtualizer:$virtualizerStrength")
                }
            }


            // ------ Reverb ------
            val reverb = presets.reverb
            if (reverb.toInt() != 0) {
                val equalizer = AudioPlayerManager.equalizer
                if (null != equalizer) {
                    equalizer.setReverbPreset(reverb)
                }

                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("AudioPlayerManager", "reset Reverb:" + reverb.toInt())
                }
            }
        } catch (e: Throwable) {
            AppHelper.wrapFailure(e)
        }

    }

    override fun onCompletion(player: IMediaPlayer?) {
        // After onError has set loadBlocked, completion neither changes playState nor advances.
        // Otherwise it advances with playNext(false) unless AdTimerState is active.
        if (!AudioPlayerManager.loadBlocked) {
            AudioPlayerManager.playState.value = 4
            if (!AdTimerState.isActive()) {
                AudioPlayerManager.playNext(false)
            }
        }
    }

    override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // loadBlocked is set before state 5 is published, so a later completion does not also
        // advance the playlist. Skipping ahead happens only when playState has no active observer
        // and the playlist has at least two entries.
        AudioPlayerManager.loadBlocked = true
        AudioPlayerManager.playState.value = 5
        if (!AudioPlayerManager.playState.hasActiveObservers() && AudioPlayerManager.getPlaylist().size > 1) {
            AudioPlayerManager.playNext(true)
        }
        return false
    }

    override fun onInfo(player: IMediaPlayer?, what: Int, extra: Int, info: Any?): Boolean {
        // Only info code 10002 removes the PreferenceKeys.storedValue6 entry, and the ?. call
        // skips it when appContext is null.
        if (what == 10002) {
            AppContextHolder.appContext?.remove(PreferenceKeys.storedValue6.value)
        }

        return false
    }

    override fun onPrepared(player: IMediaPlayer?) {
        AudioPlayerManager.playState.value = 1
        AudioPlayerManager.resume()
    }


    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        var data: ServerResponseData? = null
        try {
            val gson = Gson()
            val result = task.result as HttpsCallableResult?
            val json = gson.toJson(result?.data)
            data = Gson().fromJson(json, ServerResponseData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return data
    }
}
