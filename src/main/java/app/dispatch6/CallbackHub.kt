package app.dispatch6

import android.util.Log
import android.widget.Toast
import app.ads3.AdTimerState
import app.AppHolder
import app.audio.ui.AudioPlayerManager
import components.ComponentContainer
import components.ComponentFactory
import components.ComponentKey
import config.RemoteConfigDefaults
import config.RemoteConfigUpdate
import convert.Converter
import extractor.Extractor
import filter.FrameFilter
import keys.PreferenceKey
import mapping.Mapper
import output.OutputItem
import app.prefs.PreferenceKeys
import prefs.remove
import proto.StoredMessage
import server.ServerResult
import source.SourceItem
import timing.TimedValue
import app.tls.AppHelper
import transform.Transform
import app.util3.AppHelpers
import versions.LibraryVersion
import versions.VersionPublisher
import versions.VersionRegistry
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.media.player.VidmaEqualizer
import com.synerix.android.media.player.VidmaMediaPlayer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import free.video.downloader.converter.music.brasatro.server.bean.ServerResponseData
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * One object serves several callback roles. Methods that switch on kind pick a branch from it, and
 * the player listeners ignore it.
 */
class CallbackHub(val kind: Int) : ComponentRegistry, Converter, FrameFilter, Transform, Mapper, ComponentFactory, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, IMediaPlayer.OnAudioSessionChangeListener, VidmaMediaPlayer.OnAuthenticationListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun findExtractorConstructor(): Constructor<*>? {
        when (kind) {

            // Kind 1 returns the FLAC extractor constructor (one int argument) only when
            // FlacLibrary reports it is available, and null otherwise. Every other kind loads the
            // no-argument MIDI constructor.
            1 -> if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null)
            ) {
                val constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                    .asSubclass(Extractor::class.java)
                    .getConstructor(Integer.TYPE)
                return constructor
            }
            else -> {
                val constructor = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                    .asSubclass(Extractor::class.java)
                    .getConstructor()
                return constructor
            }
        }
        return null
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            4 -> input as SourceItem?
            5 -> {
                val timeUs = (input as TimedValue).timeUs
                // This sentinel (Long.MIN_VALUE + 1) is reported as 0. Every other time passes
                // through unchanged.
                if (timeUs == -9223372036854775807L) 0L else timeUs
            }
            6 -> {
                val message: com.google.protobuf.p_2 = input as StoredMessage
                try {
                    val size = message.h(null)
                    // The array is sized to the reported serialized length. The check below
                    // requires the stream's f to equal that size afterwards, so a partly filled
                    // array is never returned.
                    val bytes = ByteArray(size)
                    val codedOutputStream = com.google.protobuf.f_2(bytes, size)
                    message.i(codedOutputStream)
                    if (size - codedOutputStream.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    } else {
                        bytes
                    }
                } catch (e: IOException) {
                    // An IOException is rethrown unchecked, so callers of apply never handle a
                    // checked exception.
                    throw RuntimeException(
                        "Serializing " + StoredMessage::class.java.name + " to a byte array threw an IOException (should never happen).",
                        e
                    )
                }
            }
            else -> input as OutputItem?
        }
    }

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when (kind) {

            // True for ids 67,79,77 with id3 77, or 76... more precisely 77,76,76 with id3 84.
            // When majorVersion is 2, any id3 passes. Both branches apply the same rule.
            3 -> if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)) {
                return true
            }
            else -> if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)) {
                return true
            }
        }
        return false
    }

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            9 -> {
                val versions = container.setOf(ComponentKey.of(LibraryVersion::class.java))
                var registry = VersionRegistry.instance
                // Double-checked creation: the instance is read again under the class lock, so
                // racing threads never create two registries. Every publisher shares it.
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                VersionPublisher(versions, registry)
            }
            // These kinds delegate to registrar factories. Any kind not listed falls through to
            // FirebaseSessionsRegistrar.b.
            17 -> AbtRegistrar.a(container)
            24 -> FirebaseSessionsRegistrar.f(container)
            25 -> FirebaseSessionsRegistrar.e(container)
            26 -> FirebaseSessionsRegistrar.d(container)
            27 -> FirebaseSessionsRegistrar.c(container)
            28 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun onAuthentication(authenticated: Boolean) {
        if (!authenticated) {
            // A failure to show the toast is caught here, so the exception below is still
            // recorded.
            try {
                val toast = Toast.makeText(AppHolder.getAppContext(), 2132018007, 1)
                com.bumptech.glide.d_2.t(toast)
            } catch (e: Throwable) {
                AppHelper.wrapFailure(e)
            }

            val exception = IllegalAccessException("authentication audio failed")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun onChange(sessionId: Int) {
        try {
            // A new equalizer is bound to every new session id and replaces the old one. The
            // stored presets are then applied to it again.
            AudioPlayerManager.equalizer = VidmaEqualizer(sessionId)
            if (AppHelpers.isAtLeastTwo(5)) {
                Log.w("AudioPlayerManager", "onAudioTrackSessionId change:$sessionId")
            }

            if (AppHelpers.isAtLeastTwo(5)) {
                Log.w("AudioPlayerManager", "currentData:" + AudioPlayerManager.equalizerPresets)
            }

            // Without stored presets, the new equalizer keeps its defaults.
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

            // A zero strength is skipped, so it never overwrites the effect. toShort keeps only
            // the low 16 bits of larger values.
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
            // Reverb follows the same rule: preset 0 is not applied.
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
        // Completion is ignored while onError has set loadBlocked. While the ad timer is active,
        // the state becomes 4 but the player does not advance.
        if (!AudioPlayerManager.loadBlocked) {
            AudioPlayerManager.playState.i(4)
            if (!AdTimerState.isActive()) {
                AudioPlayerManager.playNext(false)
            }
        }
    }

    override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Setting loadBlocked stops the completion callback from advancing. Auto-skip happens only
        // when playState.c <= 0 and the playlist holds more than one track.
        AudioPlayerManager.loadBlocked = true
        AudioPlayerManager.playState.i(5)
        if (AudioPlayerManager.playState.c <= 0 && AudioPlayerManager.getPlaylist().size > 1) {
            AudioPlayerManager.playNext(true)
        }
        return false
    }

    override fun onInfo(player: IMediaPlayer?, what: Int, extra: Int, info: Any?): Boolean {
        // Only info code 10002 clears the stored preference. All codes return false.
        if (what == 10002) {
            remove(AppHolder.getAppContext(), (PreferenceKeys.storedValue6.getValue() as PreferenceKey<*>))
        }

        return false
    }

    override fun onPrepared(player: IMediaPlayer?) {
        // The state is set to 1 before resume runs.
        AudioPlayerManager.playState.i(1)
        AudioPlayerManager.resume()
    }


    @Throws(Exception::class)
    override fun then(result: Any?): Task<Any?> {
        when (kind) {

            // Both branches only type-check the result by casting it. They then complete with
            // null.
            15 -> {
                result as RemoteConfigDefaults?
                return Tasks.forResult(null)
            }
            else -> {
                result as RemoteConfigUpdate?
                return Tasks.forResult(null)
            }
        }
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // Any exception is printed and null is returned, including one from task.result on a
        // failed task.
        var data: ServerResponseData? = null
        try {
            val gson = com.google.gson.i_2()
            val result = task.result as ServerResult?
            val json = gson.g(result?.payload)
            data = com.google.gson.i_2().c(ServerResponseData::class.java, json) as ServerResponseData?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return data
    }
}
