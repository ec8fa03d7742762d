package app.video.ui

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
/* Imports of the library parts below (not built).
import app.cache.CacheEntry
import app.cache.key.CompositeKey
*/
import app.subtitle.ControlClickListener
import app.gesture.GestureListener
/* Imports of the library parts below (not built).
import app.io.ByteSequence
import app.io.DataBuffer
import app.json.JsonEscapes
*/
import logging.AppLog as LogConfig
/* Imports of the library parts below (not built).
import app.measurement.DelayedTask
import app.measurement.MeasurementFlags
import app.measurement.MeasurementFrontend
import app.measurement.MeasurementLogger
import app.measurement.MeasurementService
import app.measurement.TriggerUri
import app.media.bits.BitReader
import app.media.extractor.CaptionUtil
import app.media.extractor.ExtractorOutput
import app.media.extractor.TrackOutput
import app.media.format.MediaFormat
import app.media.format.MediaFormatBuilder
import app.media.ts.ProgramMapReader
import app.media.util.ByteReader
import app.media.util.Checks
import app.media.util.TimestampAdjuster
*/
import app.recycler.DragItemCallback
import app.subtitle.CaptionTrackSource
import app.data.ViewActionHandler
import app.tls.AppHelper
import app.ui.binding.RecyclerPanelBinding
import units.DensityUtils as DisplayUtils
import app.player.ui2.SpeedTwoXTask
import app.player.ui2.EventBundleBuilder as VideoEventParams
import app.decoration.DividerDecoration
import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.video.currentPosition
import com.synerix.android.vidma.player.preview.video.duration
import com.synerix.android.vidma.player.preview.video.isCasting
import com.synerix.android.vidma.player.preview.video.speed
import com.bumptech.glide.AppUtils
/* Imports of the library parts below (not built).
import com.google.android.gms.internal.ads.TrackIdGenerator
import java.io.IOException
*/
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * There are two untyped slots. Each method casts primary and secondary to the types its role
 * needs. Calling a method on an instance built for another role throws ClassCastException.
 */
open class PlayerEventHandler : GestureListener {

    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    constructor(secondary: Any?, primary: Any?) {
        this.secondary = secondary
        this.primary = primary
    }

    /* ExoPlayer SEI reader: one output per caption format (library code, not built; the app uses the served library).
    constructor(formats: List<*>) {
        primary = formats
        // createTracks fills this array, one output per format and at the same index.
        secondary = arrayOfNulls<TrackOutput>(formats.size)
    }
    */

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Boolean, primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor()

    /* Moshi JsonReader.Options.of (library code, not built; the app uses the served library).
    companion object {
        @JvmStatic
        fun of(vararg names: String): PlayerEventHandler {
            try {
                val byteStrings = arrayOfNulls<ByteSequence>(names.size)
                val buffer = DataBuffer()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (j in 0 until length) {
                        val c = name[j]
                        val replacement: String
                        // ASCII with no replacement entry and other non-ASCII are copied as is.
                        // U+2028 and U+2029 are escaped because JavaScript treats them as line
                        // terminators.
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The unescaped run before the escaped character is written in one piece.
                        if (last < j) {
                            buffer.writeUtf8(last, j, name)
                        }
                        buffer.writeUtf8(replacement)
                        last = j + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(last, length, name)
                    }
                    buffer.writeByte(34)
                    // Drop the leading quote so only the escaped name and closing quote remain
                    buffer.readByte()
                    // Reading all bytes empties the buffer, so the next name starts fresh.
                    byteStrings[i] = buffer.readBytes(buffer.size)
                }
                // The names array is cloned, so later writes to the caller's array do not change
                // this instance.
                return PlayerEventHandler(false, names.clone(), AppHelper.buildOptions(byteStrings))
            } catch (e: IOException) {
                // IOException becomes AssertionError, so callers need not declare it.
                throw AssertionError(e)
            }
        }
    }
    */

    override fun onSingleTap() {
        val activity = primary as VidmaVideoActivity
        if (!activity.isLocked()) {
            activity.uiHandler.removeMessages(1002)
            activity.setControlsVisible(!activity.controlsVisible)
        }
    }

    override fun onDoubleTap(x: Float) {
        val activity = primary as VidmaVideoActivity
        if (!activity.isLocked()) {
            val width = activity.binding.videoView.width
            val split = width / 3
            val tapX = x.toInt()
            // The view is split into three zones: rewind, play/pause, fast forward
            val index = Math.min(tapX / split, 2)
            if (LogConfig.isLoggable(Log.VERBOSE)) {
                Log.v(
                    "VidmaVideoActivity",
                    "onDoubleTap : width = $width, split = $split, x = $tapX, index = $index"
                )
            }
            when (index) {
                0 -> {
                    if (activity.binding.videoView.isCasting()) {
                        activity.sendCastCommand("seekBackward")
                    } else {
                        // 10000 ms matches the -10s hint. The position is clamped at 0.
                        activity.seekTo(Math.max(activity.binding.videoView.currentPosition - 10000, 0), true)
                        VidmaVideoActivity.showSeekHint(activity, "-10s", "-10s")
                        AppUtils.logEventWithBuilder("vp_2_3_videoplayer_ges_rewind", VideoEventParams(8))
                    }
                }
                1 -> {
                    activity.togglePlayback(true)
                    activity.setControlsVisible(false)
                }
                2 -> {
                    // While casting, a forward double tap is ignored, whereas a rewind sends a
                    // cast command.
                    if (!activity.binding.videoView.isCasting()) {
                        val currentPosition = activity.binding.videoView.currentPosition
                        val duration = activity.binding.videoView.duration
                        activity.seekTo(Math.min(currentPosition + 10000, duration), true)
                        VidmaVideoActivity.showSeekHint(activity, "+10s", "+10s")
                        // This uses the same event name as rewind; only the VideoEventParams
                        // argument differs.
                        AppUtils.logEventWithBuilder("vp_2_3_videoplayer_ges_rewind", VideoEventParams(14))
                    }
                }
            }
        }
    }

    /* ExoPlayer TsExtractor PAT reader (library code, not built; the app uses the served library).
    override fun consume(data: ByteReader) {
        // Only sections with table id 0 and the section syntax indicator set are parsed
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the section header: the low byte of section_length,
        // transport_stream_id, the version byte, section_number and last_section_number.
        data.skipBytes(6)
        // Each entry is 4 bytes: a 16-bit program number, 3 reserved bits and a 13-bit PID. Fewer
        // than 4 trailing bytes are ignored.
        val programCount = data.bytesLeft() / 4
        val extractor = secondary as TransportStreamExtractor
        for (i in 0 until programCount) {
            val bits = primary as BitReader
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 carries the network PID, which gets no reader.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // Each PMT PID gets one reader, and remainingPmtCount counts only newly added
                // ones.
                if (extractor.sectionReaders.get(pid) == null) {
                    extractor.sectionReaders.put(pid, SectionReader(ProgramMapReader(extractor, pid)))
                    extractor.remainingPmtCount++
                }
            }
        }
        // Removing the PID 0 reader after the loop means later PAT sections are not parsed.
        extractor.sectionReaders.remove(0)
    }
    */

    /* ExoPlayer SectionPayloadReader.init (library code, not built; the app uses the served library).
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}
    */

    override fun getTopBound(): Int = (primary as VidmaVideoActivity).binding.topBar.bottom

    override fun onGestureEnd(type: Int) {
        if (type == 2) {
            AppUtils.logEvent("vp_2_3_videoplayer_ges_brightness")
        }
        if (type == 1) {
            AppUtils.logEvent("vp_2_3_videoplayer_ges_volume")
        }
        val activity = primary as VidmaVideoActivity
        // onLongPress sets this flag while the 2x boost runs. Clearing it first makes the restore
        // happen once.
        if (activity.orientationForced) {
            activity.orientationForced = false
            // Restore the speed saved when the long-press boost started
            activity.binding.videoView.speed = activity.playbackSpeed
            (secondary as GestureControlVideoView).gestureDetector?.dismissDialog()
        }
    }

    /* ExoPlayer SeiReader.consume (library code, not built; the app uses the served library).
    @Suppress("UNCHECKED_CAST")
    fun consumeSei(timeUs: Long, data: ByteReader) {
        // The header needs 9 bytes: two ints and one byte.
        if (data.bytesLeft() < 9) {
            return
        }
        val payloadSize = data.readInt()
        val userIdentifier = data.readInt()
        val userDataType = data.readUnsignedByte()
        // Only payloads matching all three values become captions. Otherwise the reader is left
        // just past the header.
        if (payloadSize == 434 && userIdentifier == 1195456820 && userDataType == 3) {
            CaptionUtil.consume(timeUs, data, secondary as Array<TrackOutput?>)
        }
    }
    */

    /* ExoPlayer SeiReader.createTracks (library code, not built; the app uses the served library).
    @Suppress("UNCHECKED_CAST")
    fun createTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        // A format that is not CEA-608 or CEA-708 fails checkArgument. Tracks created before it
        // stay in outputs.
        var i = 0
        while (true) {
            val outputs = secondary as Array<TrackOutput?>
            if (i >= outputs.size) {
                return
            }
            // A new ID must be generated before trackId and formatId are read.
            idGenerator.generateNewId()
            idGenerator.maybeThrowUninitialized()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[i] as MediaFormat
            val mimeType = format.sampleMimeType
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Checks.checkArgument("Invalid closed caption MIME type provided: $mimeType", isCaption)
            val builder = MediaFormatBuilder()
            idGenerator.maybeThrowUninitialized()
            builder.id = idGenerator.formatId
            builder.sampleMimeType = mimeType
            builder.language = format.language
            builder.selectionFlags = format.selectionFlags
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            trackOutput.format(MediaFormat(builder))
            outputs[i] = trackOutput
            i++
        }
    }
    */

    /**
     * Returns the entry held in secondary whatever the key is; subclasses can override this.
     */
    /* Cache lookup of a library map (library code, not built; the app uses the served library).
    open fun lookup(key: CompositeKey): Any? = secondary as CacheEntry?
    */

    /* Cache lookup of a library map (library code, not built; the app uses the served library).
    fun lookup(first: Any?, second: Any?): Any? {
        // The key in primary is overwritten in place, so calls must not overlap.
        val key = primary as CompositeKey
        key.first = first
        key.second = second
        return lookup(key)
    }
    */

    /**
     * A null list or a null binding binds nothing. The drag callback replaces secondary, and a
     * selectedPosition of -1 means nothing is selected.
     */
    fun bindPanel(list: CopyOnWriteArrayList<*>?, adapter: RecyclerView.Adapter<*>?, source: CaptionTrackSource) {
        if (list == null) {
            return
        }
        val binding = primary as RecyclerPanelBinding?
        if (binding != null) {
            binding.clearAll.setOnClickListener { source.clearAll() }
            binding.addLocalFile.setOnClickListener { source.addLocalFile() }
            val clickListener = source
            val callback = DragItemCallback()
            callback.selectedPosition = -1
            callback.listener = clickListener
            secondary = callback
            callback.dragEnabled = true
            val touchHelper = ItemTouchHelper(callback)
            val panel = binding.recycler
            touchHelper.attachToRecyclerView(panel)
            panel.layoutManager = LinearLayoutManager(panel.context)
            // The divider is added only if the drawable resolves. It is inset 12dp and skips the
            // last item.
            val drawable = panel.resources.getDrawable(2131231749, null)
            if (drawable != null) {
                val decoration = DividerDecoration(panel.context)
                decoration.skipLastItem = true
                decoration.inset = DisplayUtils.dpToPx(12.0f)
                decoration.divider = drawable
                panel.addItemDecoration(decoration)
            }
            val observer = PanelCountObserver(this)
            // The observer is registered before the adapter is attached. A null adapter detaches
            // the panel.
            adapter?.registerAdapterDataObserver(observer)
            panel.adapter = adapter
        }
    }

    fun updateModeIcon(mode: Int) {
        val binding = primary as RecyclerPanelBinding?
        val icon = binding?.clearAll ?: return
        // Mode 1 and mode 2 get their own icons; any other mode gets the default.
        val resId = when (mode) {
            1 -> 2131231660
            2 -> 2131231654
            else -> 2131231653
        }
        icon.setImageResource(resId)
    }

    /* GMS measurement trigger registration retry (library code, not built; the app uses the served library).
    fun onRegisterTriggerFailure(e: Throwable) {
        val frontend = secondary as MeasurementFrontend
        frontend.checkOnWorkerThread()
        frontend.isRegisteringTrigger = false
        val service = frontend.service as MeasurementService
        // 1: retry soon, 2: retry with growing delay, 3: drop the URI
        val errorType: Int
        if (service.config.isEnabled(null, MeasurementFlags.RETRY_BY_ERROR_TYPE)) {
            val message = e.message
            frontend.backgroundRestricted = false
            // A null message always gives type 2, even for IllegalStateException.
            errorType = if (message != null) {
                if (e is IllegalStateException || message.contains("garbage collected") ||
                    e.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    // A retriable error whose message mentions Background also marks the frontend
                    // as background-restricted.
                    if (message.contains("Background")) {
                        frontend.backgroundRestricted = true
                    }
                    1
                } else if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    3
                } else {
                    2
                }
            } else {
                2
            }
        } else {
            errorType = 2
        }
        val trigger = primary as TriggerUri
        when (errorType) {
            1 -> {
                frontend.logger().warn.log(
                    MeasurementLogger.wrap(service.identity().getAppId()),
                    MeasurementLogger.wrap(e.toString()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                )
                // A retriable error resets the backoff to 1 second.
                frontend.retryDelaySeconds = 1
                frontend.pendingTriggers().add(trigger)
            }
            2 -> {
                frontend.pendingTriggers().add(trigger)
                // The delay doubles after each scheduled retry. If the maximum were 60, retries
                // would come at 1, 2, 4, 8, 16 and 32 s. The next failure then sees 64, resets to
                // 1 and schedules nothing, but the trigger stays queued.
                if (frontend.retryDelaySeconds > (MeasurementFlags.MAX_RETRY_DELAY.get(null) as Int)) {
                    frontend.retryDelaySeconds = 1
                    frontend.logger().warn.log(
                        MeasurementLogger.wrap(service.identity().getAppId()),
                        MeasurementLogger.wrap(e.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable"
                    )
                    return
                }
                frontend.logger().warn.logArgs(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    MeasurementLogger.wrap(service.identity().getAppId()),
                    MeasurementLogger.wrap(frontend.retryDelaySeconds.toString()),
                    MeasurementLogger.wrap(e.toString())
                )
                val delay = frontend.retryDelaySeconds
                if (frontend.retryTask == null) {
                    // One DelayedTask is created lazily and reused for every retry.
                    frontend.retryTask = DelayedTask(frontend, service, 1)
                }
                frontend.retryTask!!.schedule(delay * 1000L)
                frontend.retryDelaySeconds = frontend.retryDelaySeconds shl 1
            }
            3 -> {
                frontend.logger().error.log(
                    MeasurementLogger.wrap(service.identity().getAppId()),
                    e,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // A dropped trigger is not requeued. Its source is persisted before moving on.
                saveTriggerUriSource()
                frontend.retryDelaySeconds = 1
                frontend.processNextTrigger()
            }
        }
    }
    */

    fun updateCount() {
        val binding = primary as RecyclerPanelBinding?
        val itemCount = binding?.recycler?.adapter?.itemCount ?: 0
        // INVISIBLE keeps the header's space. The count is shown as "(n)", and nothing changes
        // when binding is null.
        binding?.headerLayout?.visibility = if (itemCount > 0) View.VISIBLE else View.INVISIBLE
        binding?.emptyText?.text = "($itemCount)"
    }

    override fun onLongPress(event: MotionEvent?) {
        val activity = primary as VidmaVideoActivity
        if (!activity.isLocked()) {
            // Only an ACTION_DOWN during playback starts the boost; a long press on paused video
            // does nothing.
            if (event?.action == MotionEvent.ACTION_DOWN) {
                if (activity.binding.videoView.isPlaying()) {
                    AppUtils.logEvent("vp_2_3_videoplayer_ges_2xspeed")
                    // Remember the current speed so onGestureEnd can restore it
                    activity.orientationForced = true
                    activity.playbackSpeed = activity.binding.videoView.speed
                    activity.lifecycleScope.launch(
                        block = { SpeedTwoXTask(secondary as GestureControlVideoView, activity).invokeSuspend() }
                    )
                }
            }
        }
    }

    /* GMS measurement trigger URI store (library code, not built; the app uses the served library).
    fun saveTriggerUriSource() {
        val frontend = secondary as MeasurementFrontend
        val sources = frontend.preferences().getTriggerUriSources()
        val trigger = primary as TriggerUri
        // A repeat source replaces its earlier timestamp. ids[i] pairs with timestamps[i].
        sources.put(trigger.source, trigger.timestamp)
        val prefs = frontend.preferences()
        val ids = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            ids[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", ids)
        bundle.putLongArray("uriTimestamps", timestamps)
        prefs.triggerUriBundle.set(bundle)
    }
    */

    override fun onSeekGesture(position: Int, commit: Boolean) {
        val activity = primary as VidmaVideoActivity
        if (!activity.isLocked()) {
            activity.seekTo(position, commit)
            // With controls hidden, a seek schedules the hide. With controls shown, the preview
            // stays up until the committing call.
            if (!activity.controlsVisible) {
                activity.scheduleHideControls()
            } else {
                activity.updateSeekPreview(!commit)
            }
            if (commit) {
                // Logged only on the committing call, not for intermediate positions.
                AppUtils.logEvent("vp_2_3_videoplayer_ges_progressbar")
            }
        }
    }
}

/** Keeps the panel's count and header in step with its list: every change of the list recounts. */
class PanelCountObserver(private val handler: PlayerEventHandler) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = handler.updateCount()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = handler.updateCount()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = handler.updateCount()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = handler.updateCount()
}

// The panel divider's settings under this panel's names, and the panel's header row.
private var DividerDecoration.skipLastItem: Boolean
    get() = skipLast
    set(value) {
        skipLast = value
    }
private var DividerDecoration.inset: Int
    get() = dividerStart
    set(value) {
        dividerStart = value
    }
private var DividerDecoration.divider: android.graphics.drawable.Drawable?
    get() = drawable
    set(value) {
        if (value != null) setDrawable(value)
    }
private val RecyclerPanelBinding.headerLayout: View get() = panel
