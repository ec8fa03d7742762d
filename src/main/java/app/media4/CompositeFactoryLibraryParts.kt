/*
 * Collects unrelated factory and helper roles behind one class; its kind, fixed at construction,
 * picks what x() and createValue() return. The companion creates a MediaCodec by name and deletes
 * MediaTypeInfo spans around a collapsed cursor. The instance methods configure and start codecs,
 * pick a module version, write GIF bytes, register caches per mime type and size a card's shadow
 * padding. The class keeps no mutable state of its own. registerCache works on CacheRegistry's
 * shared map under a lock on that class, and most other roles return constants or new collections,
 * or throw.
 */
package app.media4

// Not built: the library roles R8 merged into CompositeFactory (ExoPlayer's MediaCodec adapter
// factory, emoji2's surrounding-text delete and signature helper, Glide's GIF encoder, Lottie's
// empty keyframe wrapper, CardView padding, Gson's object constructor, gms dynamite and measurement
// flags, Firebase Perf's session supplier). Callers use the served libraries; the app's own part
// (openMusicPlayer, the list adapters' ad-slot holder) is CompositeFactory.kt.

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodec
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import app.settings.EntranceBundleWriter
import app.audio.ui.AnalyticsEventCallback
import app.audio.ui.StartPlaylistActivityAction
import buffers.BufferPool
import cache.CacheCallback
import cache.CacheListener
import card.CardDelegate
import codec.CodecConfig
import codec.CodecFactory
import codec.CodecHandle
import app.store.keys.AppScope
import app.store.keys.CoroutineLauncher
import app.instagram.parser.CoroutineDispatchers
import encoding.EncodeOptions
import encoding.ImageEncoder
import extractor.Sink
import extractor.Track
import extractor.TrackFactory
import frames.FrameListener
import frames.FrameSink
import frames.FrameStore
import gif.FrameLoader
import gif.GifDrawable
import app.tls.AppHelper
import hooks.AppHooks
import host.Host
import inject.Supplier
import input.BatchEditor
import app.anim.keyframes.Keyframe
import app.ui.list.BaseItemAdapter
import listeners.CacheObserverImpl
import loader.LoaderFactory
import markup.MediaTypeInfo
import modules.SourceResolver
import modules.VersionLookup
import music.MusicViewModel
import app.data.ContentLoader
import pool.Holder
import providers.Checks
import providers.ComponentFactory
import app.player.listener.ProviderFactory
import providers.ProviderHolder
import registry.CacheEntry
import registry.CacheRegistry
import storage.cache.CacheRequest
import resources.Resource
import selection.Resolution
import shape.RoundedBackground
import shape.ShadowPadding
import spans.SpannableWrapper
import state.PlayerState
import trace.TraceUtils

import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.k3
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.firebase.perf.session.SessionManager

import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.TreeMap
import java.util.TreeSet

class CompositeFactory(val kind: Int) : DownloadListener2, ImageEncoder, com.google.gson.internal.k, FrameStore, FrameSink, Supplier, TrackFactory, SourceResolver, Holder, LoaderFactory, ProviderFactory, CacheListener, CodecFactory, MusicViewModel {
    companion object {
        /**
         * Creates the codec by the name in config.codecInfo, inside a trace section labelled with
         * that name; the codec is returned unconfigured.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            val a = config.codecInfo
            val b = a.name
            TraceUtils.beginSection("createCodec:" + b)
            val c = MediaCodec.createByCodecName(b)
            TraceUtils.endSection()
            return c
        }

        /**
         * Deletes text around the cursor only when a MediaTypeInfo span lies in the range,
         * widening the range to cover each such span whole; returns true only when something was
         * deleted.
         */
        @JvmStatic
        fun deleteSpansAroundSelection(
                batch: BatchEditor,
                editable: Editable?,
                beforeLength: Int,
                afterLength: Int,
                byCodePoint: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies; a missing or ranged selection deletes nothing.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            var start: Int
            var end: Int
            if (byCodePoint) {
                // Walk back by code points; -1 marks a broken surrogate pair.
                start = selectionStart
                var remaining = Math.max(beforeLength, 0)
                var textLength = editable.length
                findStart@ do {
                    if (start < 0 || textLength < start || remaining < 0) {
                        start = -1
                        break@findStart
                    }
                    // Walking backward, a low surrogate must be followed by its high surrogate
                    // before it counts as one code point.
                    var pendingLow = false
                    while (true) {
                        if (remaining == 0) break@findStart
                        start--
                        if (start < 0) {
                            // Hitting the text start ends the walk early at 0 with fewer code
                            // points than asked, unless a low surrogate is still waiting for its
                            // high.
                            start = if (pendingLow) -1 else 0
                            break@findStart
                        }
                        // Example: in "a😀" with the cursor at 3 and beforeLength 1, index 2 is the
                        // low half, index 1 the high half, so start ends at 1.
                        val ch = editable[start]
                        if (pendingLow) {
                            if (!Character.isHighSurrogate(ch)) {
                                start = -1
                                break@findStart
                            }
                            remaining--
                            pendingLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate met first walking backward has no low partner
                            // inside the range, so the pair would be split.
                            start = -1
                            break@findStart
                        } else {
                            pendingLow = true
                        }
                    }
                } while (false)

                // Walk forward by code points; -1 marks a broken surrogate pair.
                end = selectionEnd
                var remainingAfter = Math.max(afterLength, 0)
                textLength = editable.length
                findEnd@ do {
                    if (end < 0 || textLength < end || remainingAfter < 0) {
                        end = -1
                        break@findEnd
                    }
                    var pendingHigh = false
                    while (true) {
                        // Mirrors the backward walk: each code point consumed moves end past it.
                        if (remainingAfter == 0) break@findEnd
                        if (end >= textLength) {
                            // Reaching the text end stops at textLength unless a high surrogate
                            // still waits for its low half.
                            end = if (pendingHigh) -1 else textLength
                            break@findEnd
                        }
                        val ch = editable[end]
                        if (pendingHigh) {
                            if (!Character.isLowSurrogate(ch)) {
                                end = -1
                                break@findEnd
                            }
                            remainingAfter--
                            end++
                            pendingHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            end++
                        } else if (Character.isLowSurrogate(ch)) {
                            end = -1
                            break@findEnd
                        } else {
                            // A high surrogate is stepped over and must be followed by a low
                            // surrogate.
                            end++
                            pendingHigh = true
                        }
                    }
                } while (false)

                // A split pair anywhere cancels the whole delete.
                if (start == -1 || end == -1) return false
            } else {
                // Char mode just clamps to the text bounds; for example, cursor 2 with
                // beforeLength 5 gives start 0.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }

            val spans = editable.getSpans(start, end, MediaTypeInfo::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Widening to span edges keeps any span from being partly deleted.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The delete runs inside one batch edit so the editor sees a single change.
                batch.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                batch.endBatchEdit()
                return true
            }
            return false
        }



    }

    /**
     * The host is not used; this constructor always gives kind 10.
     */
    constructor(host: Host) : this(10)


    override fun isValidRatio(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun createSource(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun shouldSkipFrame(frameRatio: Float): Boolean {
        return false
    }

    /**
     * Each call returns a new empty list.
     */
    override fun create(): Any = ArrayList<Any?>()

    /**
     * Signatures of the named package; the package manager throws NameNotFoundException when it is
     * not installed.
     */
    fun getPackageSignatures(
            manager: PackageManager,
            packageName: String
    ): Array<Signature>? =
            manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    fun isSpannableWrapper(sequence: CharSequence?): Boolean = sequence is SpannableWrapper

    /**
     * Creates, configures (flags 0, so not as an encoder) and starts a codec, then wraps it in
     * ContentLoader. On an IOException or RuntimeException, a codec already created is released
     * before the error is rethrown; it is null when creation itself failed.
     */
    @Throws(IOException::class)
    override fun createCodecInstance(config: CodecConfig): CodecHandle {
        var mediaCodec: MediaCodec? = null
        return try {
            mediaCodec = CompositeFactory.createCodec(config)
            TraceUtils.beginSection("configureCodec")
            mediaCodec.configure(config.format, config.surface, config.crypto, 0)
            TraceUtils.endSection()
            TraceUtils.beginSection("startCodec")
            mediaCodec.start()
            TraceUtils.endSection()
            ContentLoader(mediaCodec)
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    /**
     * Prefers the remote version: a nonzero remote version gives choice 1, and the local version
     * is never queried. Otherwise a nonzero local version gives choice -1. With both 0, choice
     * keeps Resolution's default. Example: remote 0, local 5 gives localVersion 5, choice -1.
     */
    override fun resolve(context: Context, moduleId: String, versions: VersionLookup): Resolution {
        val result = Resolution()
        result.remoteVersion = versions.remoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.choice = 1
        } else {
            result.localVersion = versions.localVersion(context, moduleId)
            if (result.localVersion != 0) {
                result.choice = -1
            }
        }
        return result
    }

    /**
     * Kind 3 gives a TreeSet, kind 4 an ArrayList, and any other kind a TreeMap, new on each call.
     */
    override fun x(): Any = when (kind) {
        3 -> TreeSet<Any?>()
        4 -> ArrayList<Any?>()
        else -> TreeMap<Any?, Any?>()
    }

    /**
     * Kind 22 wraps the default component after checking it. Kinds 27 and 28, and every other
     * kind, each call get() on one object and cast the value read from another.
     */
    override fun createValue(): Any = when (kind) {
        22 -> {
            val component = ComponentFactory.defaultComponent
            Checks.requireValid(component)
            ProviderHolder(component)
        }
        27 -> {
            d3_2.b.get()
            f3_2.a.a() as Long
        }
        28 -> {
            q4_2.b.get()
            r4_2.a.a() as Boolean
        }
        else -> {
            // The Long read here is narrowed to Int, so a value outside Int range wraps.
            i3_2.b.get()
            (k3.a.a() as Long).toInt()
        }
    }

    override fun getRank(options: EncodeOptions): Int = 1

    /**
     * Writes the decoder's raw GIF bytes to the file as they are, through a read-only view of the
     * buffer, without re-encoding. A write IOException is logged when warnings are loggable and
     * returns false; a wrong data type fails the casts and throws.
     */
    override fun writeGifData(data: Any, file: File, options: EncodeOptions): Boolean {
        val drawable: GifDrawable = (data as Resource<*>).get() as GifDrawable
        return try {
            BufferPool.write((drawable.state.frameLoader as FrameLoader).decoder.rawData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Reports the start to the listener at once; stop does nothing.
     */
    override fun start(listener: FrameListener) {
        listener.onStart()
    }

    override fun stop(listener: FrameListener) {

    }

    override fun getMinScale(): Float = 0.0f

    override fun getDefaultScale(): Float = 1.0f

    override fun createReference(component: ContextComponent, index: Int, queue: ReferenceQueue<*>): ValueReference {
        return ReferenceCreator(component, index, queue).reference
    }

    override fun track(
            id: Int,
            type: Int): Track {
        // Every track-output call throws, so this role takes no tracks or sinks.
        throw UnsupportedOperationException()
    }

    override fun attachSink(sink: Sink) {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Returns the shared SessionManager instance after passing it to e_2.j.
     */
    override fun get(): Any {
        val instance = SessionManager.getInstance()
        com.bumptech.glide.e_2.j(instance)
        return instance
    }


    override fun isEmpty(): Boolean = true

    /**
     * Keeps one CacheEntry per mime type, created on its first request and reused afterwards. The
     * callback is attached on every call, under a lock on CacheRegistry. A null request registers
     * nothing, but the observer, if one is set, is still refreshed, outside the lock.
     */
    fun registerCache(context: Context, request: CacheRequest?, callback: CacheCallback?) {
        synchronized(CacheRegistry::class.java) {
            if (request != null) {
                val cache = CacheRegistry.cache
                var entry = cache[request.mimeType] as CacheEntry?
                if (entry == null) {
                    entry = CacheEntry(context, request)
                    cache.put(request.mimeType, entry)
                    request.capacity
                    request.mimeType
                }
                entry.attach(callback)
                request.capacity
                request.mimeType
            }
        }

        val observer = AppHooks.cacheObserver
        if (observer != null) {
            (observer as CacheObserverImpl).refresh()
        }
    }

    fun applyMaxElevation(delegate: CardDelegate, elevation: Float) {
        val background = delegate.background as RoundedBackground
        val card = delegate.cardView as CardView
        val useCompatPadding = card.useCompatPadding
        val preventCornerOverlap = card.preventCornerOverlap
        // The bounds are rebuilt and redrawn only when the elevation or either card flag changed,
        // which avoids needless redraws.
        if (elevation != background.maxElevation
                || background.compatPadding != useCompatPadding
                || background.cornerOverlap != preventCornerOverlap) {
            background.maxElevation = elevation
            background.compatPadding = useCompatPadding
            background.cornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the shadow takes no padding. With it, the shadow padding is
        // rounded up and applied equally on both sides, so 3.2 horizontal becomes 4 on the left
        // and right.
        if (!card.useCompatPadding) {
            delegate.applyShadowPadding(0, 0, 0, 0)
        } else {
            val current = delegate.background as RoundedBackground
            val maxElevation = current.maxElevation
            val radius = current.radius
            val horizontal = Math.ceil(ShadowPadding.horizontal(maxElevation, radius, card.preventCornerOverlap).toDouble()).toInt()
            val vertical = Math.ceil(ShadowPadding.vertical(maxElevation, radius, card.preventCornerOverlap).toDouble()).toInt()
            delegate.applyShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }
}
