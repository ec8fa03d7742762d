/*
 * Maps an integer kind to one of several library behaviours: reflective extractor lookup, value
 * mapping with protobuf serialisation, a four-id match test, component factories for a component
 * container, and Task continuations. Each method switches on kind by itself, and unlisted kinds
 * fall to its else branch, so what a kind means depends on the method called. The only state that
 * outlives a call is the process-wide VersionRegistry instance that create sets up on first use.
 */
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


// Library internals merged into CallbackHub (ExoPlayer extension probes, Firebase component
// registrars, protobuf serialisation, Remote Config continuations): not built, the served libraries
// and stand-ins are used. Moved here unchanged from CallbackHub.kt.

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 1 returns the FLAC extractor's Int constructor only when FlacLibrary.isAvailable()
     * returns true, and null otherwise. Every other kind returns the MIDI extractor's no-argument
     * constructor. Reflection failures, such as a class that is not present, propagate to the
     * caller as the declared exceptions.
     */
    fun findExtractorConstructor(): Constructor<*>? {
        when (kind) {

            // invoke returns a boxed Any?, so comparing it with true makes both false and null
            // skip to return null.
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

    /**
     * Kinds 4 and the default only cast the input and return it. Only kinds 5 and 6 compute a
     * value.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            4 -> input as SourceItem?
            5 -> {
                val timeUs = (input as TimedValue).timeUs
                // The one sentinel time becomes 0. Every other timestamp, negative ones included,
                // is returned unchanged.
                if (timeUs == -9223372036854775807L) 0L else timeUs
            }
            6 -> {
                val message: com.google.protobuf.p_2 = input as StoredMessage
                try {
                    // The buffer is sized exactly from h(null) before writing. Afterwards, size
                    // minus the stream's f must be zero, or IllegalStateException is thrown.
                    val size = message.h(null)
                    val bytes = ByteArray(size)
                    val codedOutputStream = com.google.protobuf.f_2(bytes, size)
                    message.i(codedOutputStream)
                    if (size - codedOutputStream.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    } else {
                        bytes
                    }
                } catch (e: IOException) {
                    throw RuntimeException(
                        "Serializing " + StoredMessage::class.java.name + " to a byte array threw an IOException (should never happen).",
                        e
                    )
                }
            }
            else -> input as OutputItem?
        }
    }

    /**
     * Returns true when id0 to id2 match either of two triples and id3 matches that triple's
     * fourth value. When majorVersion is 2, id3 is ignored. For example, (2, 67, 79, 77, 0) gives
     * true and (3, 67, 79, 77, 0) gives false. Kind 3 and every other kind test the same
     * condition.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when (kind) {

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
                // Checks, locks on the class, then checks again, so concurrent first calls that
                // get past the lock create only one registry.
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Each call builds a new VersionPublisher over the LibraryVersion set, and all of
                // them share the one registry.
                VersionPublisher(versions, registry)
            }
            // Every remaining kind delegates to a registrar's static factory, and unlisted kinds
            // go to FirebaseSessionsRegistrar.b.
            17 -> AbtRegistrar.a(container)
            24 -> FirebaseSessionsRegistrar.f(container)
            25 -> FirebaseSessionsRegistrar.e(container)
            26 -> FirebaseSessionsRegistrar.d(container)
            27 -> FirebaseSessionsRegistrar.c(container)
            28 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    @Throws(Exception::class)
    override fun then(result: Any?): Task<Any?> {
        // Both kinds only cast the result, so a wrong type throws ClassCastException. The value
        // itself is discarded, and each returns a task already completed with null.
        when (kind) {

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

