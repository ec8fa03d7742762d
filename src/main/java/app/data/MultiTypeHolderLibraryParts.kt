/*
 * Keeps unrelated helpers in one holder class, where the constructor chosen decides the behaviour:
 * each constructor stores a kind number and fills the untyped slots primary, secondary and
 * tertiary, and each method casts those slots back to the types its constructor put there. A
 * method can only be used on a holder built by the matching constructor, because the casts assume
 * that constructor's slot contents. For example, the codec methods need kind 3, readWithExtractor
 * needs kind 1, the image reads need kind 10, buildWorkRequest needs kind 12, then() needs kind 6
 * and the custom string form needs kind 18. Some methods change slots as they run, such as the
 * chosen extractor, the cached codec buffers and the rotated work ID, so later calls see the
 * results of earlier ones.
 */
package app.data

// Library internals merged into MultiTypeHolder (ExoPlayer codec adapter and extractor choice, Glide
// image source and drawable transcoder, WorkManager request builder, Firebase IID token store,
// measurement upload result, Lottie masks, lifecycle dispatch, toString helper): not built, the served
// libraries are used. Moved here unchanged; MultiTypeHolder keeps the app's rename callback (kinds
// 17 and 20) and its slots.

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.n_2
import androidx.work.OverwritingInputMerger
import app.animatable.AnimatableInt
import app.bitmap.BitmapTranscoder
import app.bytes.ByteStrings
import app.cache.ResultCache
import app.callback.ParseListener
import app.codec.CodecAdapter
import app.codec.OnFrameRenderedAdapter
import app.collection.ListLookup
import app.compat.Platform
import app.core.FirebaseAppRef
import app.crypto.CryptoBuffer
import app.dao.EntityInserter
import app.dao.EntityWriter
import app.dash.BaseLocation
import app.dash.ManifestData
import app.dash.ManifestParser
import app.dash.PeriodData
import app.dash.SegmentRepresentation
import app.dash.TrackGroupData
import app.dash.WholeRepresentation
import app.dispatch.ResultDispatcher
import app.engine.LoadEngine
import app.engine.LoadJob
import app.engine.ResourceHandle
import app.extractor.ExtractorRegistry
import app.extractor.InputCursor
import app.extractor.MediaExtractor
import app.gif.AnimatedDrawable
import app.http.ContentType
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpReply
import app.iid.TokenEntry
import app.iid.TokenResult
import app.iidstore.TokenStore
import app.image.BitmapHolder
import app.image.ImageSource
import app.image.RewindableStream
import app.io.Checks
import app.io.SourceStream
import app.library.LibraryRefresher
import app.listing.ListController
import app.logging.LogTree
import app.logmsg.ResponseLog
import app.mask.MaskSpec
import app.measurement.Flags
import app.measurement.MeasurementHub
import app.measurement.UploadCallback
import app.measurement.UploadResultRecord
import app.measurement.UploadRow
import app.measurement.UploadStatus
import app.measurement.UploadWorker
import app.media.MediaInfo
import app.model.MediaEntry
import app.music.MusicListFragment
import app.naming.FileNames
import app.net.FailureLog
import app.net.ResultLog
import app.options.DecodeOptions
import app.output.ExtractorSink
import app.panel.ResultPanel
import app.parse.ParsedMediaListener
import app.patch.PatchDecoder
import app.paths.PathNormalizer
import app.playback.PlaybackCenter
import app.player.ClockTick
import app.player.PlaybackClock
import app.pool.ArrayStore
import app.pool.BitmapStore
import app.render.FrameListener
import app.render.TrackConfig
import app.render.TrackConfigHolder
import app.render.TrackSelectorConfig
import app.report.ErrorReporter
import app.request.LoadCallback
import app.rest.RestCall
import app.rest.RestCallback
import app.rest.RestResponse
import app.sort.SortConfig
import app.sqlutil.CursorColumns
import app.storage.StorageConfig
import app.tasks.DeferredCall
import app.text.TextSearch
import app.tracking.CrashLog
import app.tracking.SourceTags
import app.upstream.SourceReader
import app.util.MediaUtil
import app.viewbind.ViewLookup
import app.work.WorkSpecRecord
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.db.AppDatabase_Impl
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import free.video.downloader.converter.music.util.MediaNameType
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.t_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
    /**
     * Kind 4: primary gets the UTF-8 bytes of a fresh random UUID string, so each holder has a
     * practically unique value. Secondary starts at ContentType.defaultType and tertiary starts as
     * an empty mutable list.
     */
    constructor() {
        this.kind = 4
        val uuid = UUID.randomUUID().toString()
        this.primary = ByteStrings.encodeUtf8(uuid)
        this.secondary = ContentType.defaultType
        this.tertiary = ArrayList<Any?>()
    }

    /**
     * Kind 21: a null list becomes an empty list. Otherwise the list is wrapped in a read-only
     * view, so later changes the caller makes to that list still show through.
     */
    constructor(i: Int, name: String?, list: ArrayList<Any?>?, bytes: ByteArray?) {
        this.kind = 21
        this.primary = name
        this.secondary = if (list == null) Collections.emptyList<Any?>() else Collections.unmodifiableList(list)
        this.tertiary = bytes
    }

    /**
     * Kind 2: Looper.myLooper()!! throws unless the constructing thread has a Looper, so this
     * holder must be built on a looper thread, and its Handler posts back to that thread.
     */
    constructor(clock: PlaybackClock) {
        this.kind = 2
        this.tertiary = clock
        this.primary = Handler(Looper.myLooper()!!)
        this.secondary = ClockTick(0, this)
    }

    /**
     * Kind 8 only stores the job, callback and engine so they travel together.
     */
    constructor(job: LoadJob, callback: LoadCallback, engine: LoadEngine) {
        this.kind = 8
        this.tertiary = job
        this.secondary = callback
        this.primary = engine
    }

    /**
     * Kind 5: primary is the context and secondary is a TrackConfigHolder around config. Tertiary
     * is not set by this constructor.
     */
    constructor(context: Context, config: TrackConfig, selectorConfig: TrackSelectorConfig) {
        this.kind = 5
        val holder = TrackConfigHolder(config)
        this.primary = context
        this.secondary = holder
    }

    /**
     * Kind 3 wraps a MediaCodec. Below API 21 the per-index buffer getters are not available, so
     * both buffer arrays are cached here. getInputBuffer2 and getOutputBuffer2 index into them,
     * and dequeueOutputBufferIndex refreshes the output array.
     */
    constructor(b1: MediaCodec?) {
        this.kind = 3
        this.primary = b1
        if (Platform.sdkInt < 21) {
            secondary = b1!!.inputBuffers
            tertiary = b1.outputBuffers
        }
    }

    /**
     * Kind 26 builds a URI under StorageConfig.baseUri: base/b/<authority>, followed by /o/<path>
     * when the normalized path is neither empty nor "/". appendEncodedPath adds the authority as
     * it is. appendPath encodes its segment, so any slash in the normalized path becomes %2F and
     * the whole path stays one segment.
     */
    constructor(d1: Uri) {
        this.kind = 26
        this.tertiary = d1
        this.primary = StorageConfig.baseUri
        val authority = d1.authority
        val builder = ((primary as Uri?)!!.buildUpon().appendPath("b").appendEncodedPath(authority))
        val x = PathNormalizer.normalize(d1.path)
        var secondCase = builder
        if (x.isNotEmpty() && "/" != x) {
            builder.appendPath("o").appendPath(x)
        }
        this.secondary = secondCase.build()
    }

    /**
     * Kind 11: Handler() binds to the Looper of the constructing thread, so the runnables that
     * commitFragment posts run on that thread.
     */
    constructor(c_: androidx.lifecycle.C_2) {
        this.kind = 11
        this.primary = androidx.lifecycle.B_2(c_)
        this.secondary = Handler()
    }

    /**
     * Kind 6 keeps the instance ID object, the sender ID and the scope that then() uses to build
     * the storage key.
     */
    constructor(b1: FirebaseInstanceId, d1: String?, d2: String?, d3: String?) {
        this.kind = 6
        this.primary = b1
        this.secondary = d1
        this.tertiary = d2
    }

    /**
     * Kind 1: secondary, the chosen extractor, starts null, so the first readWithExtractor call
     * picks one.
     */
    constructor(b1: ExtractorRegistry?) {
        this.kind = 1
        this.primary = b1
    }

    /**
     * Kind 12 sets up the state for buildWorkRequest: a random ID, a WorkSpecRecord for the worker
     * class under that ID, a tag set that starts with the class name, and OverwritingInputMerger
     * as the input merger.
     */
    constructor(c1: Class<*>) {
        this.kind = 12
        this.tertiary = HashSet<String?>()
        this.primary = UUID.randomUUID()
        this.secondary = WorkSpecRecord((primary as UUID).toString(), c1.name)
        var name = c1.name
        (tertiary as HashSet<String?>).add(name)
        (secondary as WorkSpecRecord).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    /**
     * Kind 9: a CopyOnWriteArrayList can be iterated while other code adds to it or removes from
     * it. The iteration works on a snapshot.
     */
    constructor(b1: Runnable?) {
        this.kind = 9
        this.secondary = CopyOnWriteArrayList<Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.primary = b1
    }

    /**
     * Kind 18: the same node object is stored in secondary and tertiary, so both start at one
     * node. toString walks from secondary's c field onward.
     */
    constructor(b1: String?) {
        this.kind = 18
        val head = androidx.recyclerview.widget.d_2(21, false)
        this.secondary = head
        this.tertiary = head
        this.primary = b1
    }

    /**
     * Kind 19: every element must be a MaskSpec. Index i of primary holds the path animation and
     * index i of secondary holds the opacity animation of the same mask, so the two lists stay
     * aligned. Both lists are sized to d1 up front.
     */
    constructor(d1: List<*>) {
        this.kind = 19
        this.tertiary = d1
        this.primary = ArrayList<Any?>(d1.size)
        this.secondary = ArrayList<Any?>(d1.size)
        for (i in d1.indices) {
            (primary as ArrayList<Any?>).add((d1[i] as MaskSpec).pathValue.createAnimation())
            val opacity: AnimatableInt = (d1[i] as MaskSpec).opacityValue
            (secondary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 10: a null parser list or a null array pool fails the checks at once. getOrientation,
     * getImageType, decodeBitmap and freezeMarkLimit all reach the RewindableStream through
     * primary.
     */
    constructor(stream: SourceStream, parsers: ArrayList<*>?, arrayPool: ArrayStore?) {
        this.kind = 10
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.secondary = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.tertiary = parsers
        this.primary = com.bumptech.glide.load.data.h_2(stream, arrayPool)
    }

    /**
     * Returns the cursor's current position, not a length. Before readWithExtractor has stored a
     * cursor in tertiary, it returns -1.
     */
    val length: Long
        get() {
            val d1 = tertiary as InputCursor?
            return d1?.position ?: -1L
        }

    /**
     * Declares every checked exception that a data source, the parser or an interruption can raise
     * during sniffing, so Java callers have to handle them.
     */
    @Throws(
        androidx.media3.datasource.AssetDataSource.AssetDataSourceException::class,
        androidx.media3.datasource.ContentDataSource.ContentDataSourceException::class,
        androidx.media3.datasource.FileDataSource.FileDataSourceException::class,
        androidx.media3.datasource.HttpDataSource.HttpDataSourceException::class,
        androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException::class,
        androidx.media3.datasource.UdpDataSource.UdpDataSourceException::class,
        ParserException::class,
        com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException::class,
        com.google.android.exoplayer2.upstream.ContentDataSource.ContentDataSourceException::class,
        com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException::class,
        com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException::class,
        com.google.android.exoplayer2.upstream.RawResourceDataSource.RawResourceDataSourceException::class,
        com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException::class,
        InterruptedIOException::class
    )
    /**
     * Each call points tertiary at a new cursor. The extractor is chosen and initialised only on
     * the first call, and later calls reuse it on the new input.
     */
    fun readWithExtractor(
        reader: SourceReader?,
        uri: Uri?,
        responseHeaders: Map<String?, List<String?>?>,
        position: Long,
        length: Long,
        output: ExtractorSink?
    ) {
        // The cursor starts at position. The checks below require that sniffing leaves that read
        // position unchanged.
        val inputData = InputCursor(reader, position, length)
        this.tertiary = inputData
        // An extractor has already been chosen and initialised, so only the cursor needed
        // replacing.
        if (secondary != null) {
            return
        }
        val registry = primary as ExtractorRegistry
        // Builds the candidate list while holding the registry's lock.
        val extractors: Array<MediaExtractor> = synchronized(registry) {
            val order = ExtractorRegistry.defaultOrder
            val list = ArrayList<MediaExtractor>(16)
            // The lookup uses the exact key "Content-Type", so a map that stores the header under
            // another case yields no MIME type. Only the first value is used.
            val contentTypes = responseHeaders["Content-Type"]
            var mimeType: String? = if (contentTypes != null && !contentTypes.isEmpty()) contentTypes[0] else null
            val fileType: Int
            if (mimeType != null) {
                // Aliases are mapped to one name before the type lookup. For example, "audio/mp3"
                // becomes "audio/mpeg", which then maps to 7.
                mimeType = when (mimeType) {
                    "audio/x-flac" -> "audio/flac"
                    "audio/x-wav" -> "audio/wav"
                    "audio/mp3" -> "audio/mpeg"
                    else -> mimeType
                }
                // Only exact strings match, so a value with parameters such as "video/mp4;
                // codecs=avc1" maps to -1 and adds no header-based candidate.
                fileType = when (mimeType) {
                    "audio/eac3-joc", "audio/ac3", "audio/eac3" -> 0
                    "audio/ac4" -> 1
                    "audio/amr-wb", "audio/amr", "audio/3gpp" -> 3
                    "audio/flac" -> 4
                    "video/x-flv" -> 5
                    "video/webm", "audio/x-matroska", "application/webm", "audio/webm", "video/x-matroska" -> 6
                    "audio/mpeg" -> 7
                    "application/mp4", "audio/mp4", "video/mp4" -> 8
                    "audio/ogg" -> 9
                    "video/mp2p" -> 10
                    "video/mp2t" -> 11
                    "audio/wav" -> 12
                    "text/vtt" -> 13
                    "image/jpeg" -> 14
                    "audio/midi" -> 15
                    "video/x-msvideo" -> 16
                    else -> -1
                }
            } else {
                fileType = -1
            }
            // The type from the header goes first so that its extractors are tried before all
            // others.
            if (fileType != -1) {
                ExtractorRegistry.addForFileType(fileType, list)
            }
            // The type inferred from the URI comes second and is skipped when it equals the header
            // type, so no type is added twice.
            val uriType = MediaUtil.inferFileTypeFromUri(uri)
            if (uriType != -1 && uriType != fileType) {
                ExtractorRegistry.addForFileType(uriType, list)
            }
            // Then the first 16 entries of defaultOrder are added, minus the two types already
            // used. For example, a header type of 7 and a URI type of 8 give the order 7, 8, then
            // the defaults without 7 and 8.
            for (index in 0 until 16) {
                val type = order[index]
                if (type != fileType && type != uriType) {
                    ExtractorRegistry.addForFileType(type, list)
                }
            }
            list.toTypedArray()
        }
        // With exactly one candidate there is nothing to sniff. With none, the loop is skipped and
        // the error below is thrown with an empty name list.
        if (extractors.size != 1) {
            // Sniff each candidate until one accepts the input.
            for (extractor in extractors) {
                // An EOFException from a candidate counts as a non-match and the loop goes on. Any
                // other throwable resets the peek position and is rethrown.
                try {
                    // The first candidate that accepts the input wins. Its peek is rewound so init
                    // and reading start from the cursor's beginning.
                    if (extractor.sniff(inputData)) {
                        this.secondary = extractor
                        inputData.peekPosition = 0
                        break
                    }
                } catch (eof: EOFException) {
                } catch (e: Throwable) {
                    // Sniffing may only peek: unless an extractor was already picked, the read
                    // position must still equal the starting position.
                    MediaUtil.checkState(secondary != null || inputData.position == position)
                    inputData.peekPosition = 0
                    throw e
                }
                // The same check runs after every attempt, and the peek is rewound so the next
                // candidate sees the input from the start.
                MediaUtil.checkState(secondary != null || inputData.position == position)
                inputData.peekPosition = 0
            }
            // No candidate accepted the input. The message lists the simple class names in the
            // order they were tried, e.g. "None of the available extractors (A, B) could read the
            // stream."
            if (secondary == null) {
                val builder = StringBuilder("None of the available extractors (")
                val names = StringBuilder()
                for (i in extractors.indices) {
                    names.append(extractors[i].javaClass.simpleName)
                    if (i < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                val message = builder.append(names.toString()).append(") could read the stream.").toString()
                throw UnrecognizedInputFormatException(message, null, false, 1)
            }
        } else {
            // The single candidate is taken without sniffing. In every case, the chosen extractor
            // then gets init(output) once.
            this.secondary = extractors[0]
        }
        (secondary as MediaExtractor).init(output)
    }

    /**
     * Runs the runnable stored by the previous call, then stores the one for event and posts it at
     * the front of the handler's queue, so it runs before messages that are already queued.
     */
    fun commitFragment(event: n_2) {
        val d1 = this.tertiary as androidx.fragment.app.i_2?
        d1?.run()
        val i_ = androidx.fragment.app.i_2(this.primary as androidx.lifecycle.B_2, event)
        this.tertiary = i_
        val where = this.secondary as Handler
        where.postAtFrontOfQueue(i_)
    }

    override fun getOutputFormat2(): MediaFormat {
        return (primary as MediaCodec).getOutputFormat()
    }

    /**
     * Responses 200, 204 and 304 with no exception count as success. Anything else is BACKOFF when
     * its code appears in the comma-separated backoff flag and FAILURE otherwise. For example, if
     * the flag reads "429,503", a 503 gives BACKOFF and a 500 gives FAILURE. An exception means
     * failure even with code 200.
     */
    override fun onUploadResult(i: Int, i2: IOException?, bArr: ByteArray?) {
        val worker = primary as UploadWorker
        val atomicReference = secondary as AtomicReference<Any?>
        val row = tertiary as UploadRow
        // Precondition: this must run on the worker thread, or the check fails.
        worker.checkOnWorkerThread()
        val status: UploadStatus
        if (i != 200 && i != 204 && i != 304 || i2 != null) {
            worker.logger().error.log("[sgtm] Upload failed for row_id. response, exception", row.rowId, i, i2)
            // The flag string is split on commas without trimming, so "429, 503" would not match
            // 503. The match compares whole strings.
            status = if (Arrays.asList(*(Flags.backoffStatusCodes.get(null) as String).split(",").toTypedArray())
                    .contains(i.toString())
            ) UploadStatus.BACKOFF
            else UploadStatus.FAILURE
        } else {
            worker.logger().verbose.logValue(row.rowId, "[sgtm] Upload succeeded for row_id")
            status = UploadStatus.SUCCESS
        }
        // The row ID, status code and payload key are written through a store task that is posted
        // with a newly opened session. The method does not wait for the write.
        val store = (worker.owner as MeasurementHub).uploadStore()
        val record = UploadResultRecord(row.rowId, status.code, row.payloadKey)
        store.checkOnWorkerThread()
        store.checkInitialized()
        val session = store.openSession(true)
        val task = DeferredCall(24)
        task.host = store
        task.session = session
        task.record = record
        store.post(task)
        worker.logger().verbose.logValues(row.rowId, status, "[sgtm] Updated status for row_id")
        // The status is set before notifyAll, while holding the reference's monitor, so a thread
        // waiting on that object wakes up and reads the new value.
        synchronized(atomicReference) {
            atomicReference.set(status)
            (atomicReference as java.lang.Object).notifyAll()
        }
    }

    override fun setParameters2(bundle: Bundle?) {
        (primary as MediaCodec).setParameters(bundle)
    }

    override fun releaseOutputBuffer2(index: Int, j: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, j)
    }

    /**
     * A timeout of 0 makes the call return at once. It returns -1
     * (MediaCodec.INFO_TRY_AGAIN_LATER) when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Loops while the codec reports -3 (INFO_OUTPUT_BUFFERS_CHANGED), re-reading the output array
     * below API 21 each time. So callers never see -3, but other negative codes such as -1 and -2
     * reach them.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo?): Int {
        var index: Int
        do {
            val b1: MediaCodec? = primary as MediaCodec?
            index = b1!!.dequeueOutputBuffer(bufferInfo!!, 0L)
            if (index == -3 && Platform.sdkInt < 21) {
                tertiary = b1.outputBuffers
            }
        } while (index == -3)
        return index
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * Reorders the arguments to MediaCodec's (index, offset, size, timeUs, flags) form: d is
     * passed as flags and i as the presentation time. The offset is always 0.
     */
    override fun queueInputBuffer2(index: Int, size: Int, d: Int, i: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, i, d)
    }

    override fun setVideoPlaybackEnabled(enabled: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(enabled, render)
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the BitmapStore and passed to the
     * BitmapTranscoder. An AnimatedDrawable goes through the tertiary transcoder with the original
     * handle. Any other drawable, or null, gives null.
     */
    override fun transformDrawable(toTransform: ResourceHandle, y: DecodeOptions): ResourceHandle? {
        val drawable = toTransform.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val holder = BitmapHolder.obtain(this.primary as BitmapStore?, bitmap)
            return (this.secondary as BitmapTranscoder).transformDrawable(holder, y)
        }
        if (drawable is AnimatedDrawable) {
            return (this.tertiary as AnimatedTranscoder).transformDrawable(toTransform, y)
        }
        return null
    }

    /**
     * Below API 21 this reads the array cached by the kind-3 constructor, so an index outside it
     * throws.
     */
    override fun getInputBuffer2(i: Int): ByteBuffer? {
        return if (Platform.sdkInt >= 21) {
            (primary as MediaCodec).getInputBuffer(i)
        } else {
            (secondary as Array<ByteBuffer?>?)!![i]
        }
    }

    /**
     * The !! throws NullPointerException on a null surface before the codec is called.
     */
    override fun setOutputSurface2(surface: Surface?) {
        (primary as MediaCodec).setOutputSurface(surface!!)
    }

    override fun getOutputBuffer2(i: Int): ByteBuffer? {
        return if (Platform.sdkInt >= 21) {
            (primary as MediaCodec).getOutputBuffer(i)
        } else {
            (tertiary as Array<ByteBuffer?>?)!![i]
        }
    }

    /**
     * Resets the stream to its mark first, so every header read starts from the same point no
     * matter what an earlier read consumed.
     */
    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val inputStream = (this.primary as com.bumptech.glide.load.data.h_2).b as RewindableStream
        inputStream.reset()
        return com.bumptech.glide.e_2.q(tertiary as ArrayList<*>?, inputStream, secondary as ArrayStore?)
    }

    /**
     * Queues the encrypted sample with offset 0 and flags 0, using the framework CryptoInfo that
     * b1 carries.
     */
    override fun queueSecureInputBuffer2(index: Int, b1: CryptoBuffer, i: Long) {
        val info = b1.frameworkInfo
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, info, i, 0)
    }

    override fun setOnFrameRenderedListener2(f_: FrameListener?, handler: Handler?) {
        val adapter = OnFrameRenderedAdapter(this, f_, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(adapter, handler)
    }

    /**
     * Resets the stream before decoding, so the decoder sees the same bytes the header reads saw.
     * BitmapFactory returns null when it cannot decode.
     */
    override fun decodeBitmap(bVar: BitmapFactory.Options?): Bitmap? {
        val inputStream = (this.primary as com.bumptech.glide.load.data.h_2).b as RewindableStream
        inputStream.reset()
        return BitmapFactory.decodeStream(inputStream, null, bVar)
    }

    /**
     * Drops the cached buffer arrays before releasing the codec. After this, no other codec method
     * may be called on this holder.
     */
    override fun release() {
        secondary = null
        tertiary = null
        (primary as MediaCodec).release()
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Stores the new token under a key built from the app key, sender ID and scope. The default
     * app contributes "" and any other app its persistence key. If the encoded entry is null
     * nothing is stored, but the token is still returned in a completed Task.
     */
    override fun then(task: Any?): Task<Any?> {
        val result = primary as FirebaseInstanceId
        val senderId = this.secondary as String?
        val scope = this.tertiary as String?
        val token = task as String?
        val store: TokenStore = FirebaseInstanceId.j
        val firebaseApp: FirebaseAppRef = result.b
        firebaseApp.ensureAlive()
        val appKey = if ("[DEFAULT]" == firebaseApp.name) "" else firebaseApp.persistenceKey()
        val appVersion = result.c.a()
        // Encoding and the synchronous commit happen under the store's lock, so concurrent token
        // writes cannot interleave.
        synchronized(store) {
            val entry = TokenEntry.encode(token, System.currentTimeMillis(), appVersion)
            if (entry != null) {
                val edit = (store.prefs as SharedPreferences).edit()
                edit.putString(TokenStore.tokenKey(appKey, senderId, scope), entry)
                edit.commit()
            }
        }
        return Tasks.forResult<Any?>(TokenResult(token))
    }

    /**
     * Only kind 18 gets a custom form. For example, name "Foo" with values 1 and "a" gives "Foo{1,
     * a}", and a null value prints as "null".
     */
    override fun toString(): String {
        return when (kind) {
            18 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var node = (secondary as androidx.recyclerview.widget.d_2).c as androidx.recyclerview.widget.d_2?
                var separator = ""
                while (node != null) {
                    val value = node.b
                    builder.append(separator)
                    // An array value is wrapped in a one-element array for deepToString, then the
                    // outer brackets are cut off. For example, intArrayOf(1, 2) becomes "[[1, 2]]"
                    // and then "[1, 2]", which shows the contents instead of an identity hash.
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    node = node.c as androidx.recyclerview.widget.d_2?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Sets markLimit to the buffer's current size while holding the stream's monitor.
     */
    override fun freezeMarkLimit() {
        val inputStream = (this.primary as com.bumptech.glide.load.data.h_2).b as RewindableStream
        synchronized(inputStream) {
            inputStream.markLimit = inputStream.buffer.size
        }
    }

    /**
     * Like getOrientation, this resets to the mark first, so its result does not depend on earlier
     * reads.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageType? {
        val inputStream = (this.primary as com.bumptech.glide.load.data.h_2).b as RewindableStream
        inputStream.reset()
        return com.bumptech.glide.e_2.t(tertiary as ArrayList<*>?, inputStream, secondary as ArrayStore?)
    }

    /**
     * Returns a request built from the current ID, spec and tags. It then gives the builder a
     * fresh ID and a copied spec, so a second call yields a request with a different ID that does
     * not share the spec object of the first.
     */
    fun buildWorkRequest(): androidx.work.o_2 {
        val id = primary as UUID
        val spec = secondary as WorkSpecRecord
        val tags = tertiary as HashSet<*>
        val request = androidx.work.o_2()
        request.a = id
        request.b = spec
        request.c = tags
        val constraints = spec.constraints
        // A non-empty constraints.h.a or any of the flags d, b or c marks the constraints as not
        // allowed for an expedited job. The exception below is thrown before the builder changes
        // anything.
        val unsupported = constraints.h.a.size > 0 || constraints.d || constraints.b || constraints.c
        if ((secondary as WorkSpecRecord).expedited && unsupported) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        // The builder gets its new ID only after the request has taken the old one.
        primary = UUID.randomUUID()
        val source = secondary as WorkSpecRecord
        val copy = WorkSpecRecord()
        // These defaults are all replaced by the source's values below. They only fill the fields
        // in the meantime.
        copy.state = 1
        copy.input = androidx.work.g_2.c
        copy.output = copy.input
        copy.constraints = androidx.work.c_2.i
        copy.backoffPolicy = 1
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = 1
        copy.id = source.id
        copy.workerClassName = source.workerClassName
        copy.state = source.state
        copy.inputMergerClassName = source.inputMergerClassName
        copy.input = androidx.work.g_2(source.input)
        copy.output = androidx.work.g_2(source.output)
        copy.initialDelay = source.initialDelay
        copy.intervalDuration = source.intervalDuration
        copy.flexDuration = source.flexDuration
        val sourceConstraints = source.constraints
        val copiedConstraints = androidx.work.c_2(0)
        copiedConstraints.a = 1
        copiedConstraints.f = -1L
        copiedConstraints.g = -1L
        copiedConstraints.h = androidx.work.e_2()
        copiedConstraints.b = sourceConstraints.b
        copiedConstraints.c = sourceConstraints.c
        copiedConstraints.a = sourceConstraints.a
        copiedConstraints.d = sourceConstraints.d
        copiedConstraints.e = sourceConstraints.e
        copiedConstraints.h = sourceConstraints.h
        copy.constraints = copiedConstraints
        copy.runAttemptCount = source.runAttemptCount
        copy.backoffPolicy = source.backoffPolicy
        copy.backoffDelayDuration = source.backoffDelayDuration
        copy.periodStartTime = source.periodStartTime
        copy.minimumRetentionDuration = source.minimumRetentionDuration
        copy.scheduleRequestedAt = source.scheduleRequestedAt
        copy.expedited = source.expedited
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy
        secondary = copy
        // The copy first took the source's ID, so it is set to the new UUID here to keep the
        // spec's ID equal to primary for the next build.
        copy.id = (primary as UUID).toString()
        return request
    }

