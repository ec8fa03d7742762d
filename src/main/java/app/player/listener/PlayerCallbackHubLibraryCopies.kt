/*
 * Pairs a kind tag with one untyped target that each member casts to its own type: a caption list,
 * consent store, consent data, meta-data bundle, preload task or holder node. The context
 * constructor stores the app's manifest meta-data (kind 7), which isSessionsEnabled reads. The
 * attributes constructor stores built AudioAttributes (kind 6). The two sc callbacks drive one
 * preload download: the response form streams the body into the cache file and then closes
 * everything, and the error form marks the task failed. Deep-link and event logging go through the
 * consent store's logger, preferences and worker.
 */
package app.player.listener

// Parts that the decompiler merged into PlayerCallbackHub, moved here unchanged: ExoPlayer TS
// caption descriptor parsing and audio attributes, Play services measurement deferred deep link
// and event logging, Firebase sessions manifest flag, a Pangle video preload download callback and
// a holder factory. Kept out of the build (the callers use the served libraries).

import collect.MediaTypeSwitchMap
import com.bytedance.sdk.component.pFF.sc.BT
import com.bytedance.sdk.component.pFF.sc.dE
import com.bytedance.sdk.component.pFF.sc.pFF_2
import com.bytedance.sdk.component.pFF.sc.zY
import com.google.android.gms.internal.ads.h6_2
import app.settings2.ConsentData
import app.settings2.ConsentStore
import measurement.DeferredLinkListener
import measurement.EventLogger
import media.AudioAttributesApi29
import media.AudioAttributesApi32
import media.AudioAttributesData
import media.CaptionFormat
import media.FormatBuilder
import mediautil.AppUtils
import mediautil.ParsableByteArray
import preload.PreloadTask
import textcodec.TextCharsets
import transport.StreamInfo

private abstract class PlayerCallbackHubLibraryCopies(@JvmField val kind: Int, @JvmField var target: Any?) :
    HolderFactory,
    zY,
    DeferredLinkListener,
    EventLogger,
    LibraryPart {
    /**
     * Missing meta-data becomes Bundle.EMPTY, so isSessionsEnabled returns null instead of
     * failing. getApplicationInfo can still throw NameNotFoundException.
     */
    constructor(context: Context) : this(
        7,
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle.EMPTY
    )

    constructor(attributes: AudioAttributesData) : this(
        6,
        buildAudioAttributes(attributes)
    )

    /**
     * Walks descriptors as tag byte, length byte, body, and jumps to nextPosition after each one,
     * so unknown tags and unread body bytes are skipped. Returns target's list when no tag 134
     * appears; a later 134 replaces an earlier list.
     */
    fun parseCaptions(info: StreamInfo): List<*> {
        val data = ParsableByteArray(info.descriptorBytes as ByteArray)
        var formats: List<*> = target as MediaTypeSwitchMap<*>
        while (data.bytesLeft() > 0) {
            val tag = data.readUnsignedByte()
            val length = data.readUnsignedByte()
            val nextPosition = data.position + length
            // Tag 134 lists the caption services of the stream.
            if (tag == 134) {
                val list = ArrayList<CaptionFormat>()
                formats = list
                // Only the low 5 bits count entries, so at most 31; for example, 0x23 gives 3.
                val count = data.readUnsignedByte() and 0x1F
                for (index in 0 until count) {
                    val language = data.readString(3, TextCharsets.primary)
                    val serviceFlags = data.readUnsignedByte()
                    // The top bit picks CEA-708, with the channel in the low 6 bits. For example,
                    // 0x85 gives 708 channel 5 and 0x05 gives 608 channel 1.
                    val digital = if ((serviceFlags and 0x80) != 0) 1 else 0
                    val channel: Int
                    val mimeType: String
                    if (digital != 0) {
                        mimeType = "application/cea-708"
                        channel = serviceFlags and 0x3F
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    // Each entry takes 6 bytes: 3 for language, the service flags, these format
                    // flags and one skipped byte. Only 708 entries get initialization data: a
                    // single byte 1 when bit 0x40 is set, else 0.
                    val formatFlags = data.readUnsignedByte().toByte()
                    data.skipBytes(1)
                    val initializationData = if (digital != 0) Collections.singletonList(if ((formatFlags.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)) else null
                    val builder = FormatBuilder()
                    builder.sampleMimeType = mimeType
                    builder.language = language
                    builder.accessibilityChannel = channel
                    builder.initializationData = initializationData
                    list.add(CaptionFormat(builder))
                }
            }
            data.setPosition(nextPosition)
        }
        return formats
    }

    /**
     * Only 200, 204 or 304 with no error counts as success. On success deepLinkRetrieved is set
     * before parsing, so an empty or malformed body still marks the link as retrieved.
     */
    override fun onDeepLinkResponse(status: Int, error: IOException?, response: ByteArray?) {
        val store = target as ConsentStore
        if (status != 200 && status != 204 && status != 304 || error != null) {
            val logger = store.logger
            ConsentStore.ensureInitialized(logger)
            logger.warning.log(status, error, "Network Request for Deferred Deep Link failed. response, exception")
        } else {
            val preferences = store.preferences
            val deepLinks = store.deepLinks
            ConsentStore.ensureActive(preferences)
            preferences.deepLinkRetrieved.set(true)
            val logger = store.logger
            if (response != null && response.isNotEmpty()) {
                val text = String(response)
                try {
                    val obj = JSONObject(text)
                    val deepLink = obj.optString("deeplink", "")
                    if (TextUtils.isEmpty(deepLink)) {
                        ConsentStore.ensureInitialized(logger)
                        logger.info.log("Deferred Deep Link is empty.")
                        return
                    }
                    val gclid = obj.optString("gclid", "")
                    val gbraid = obj.optString("gbraid", "")
                    val adSource = obj.optString("gad_source", "")
                    // Missing timestamp defaults to 0.0.
                    val timestamp = obj.optDouble("timestamp", 0.0)
                    val bundle = Bundle()
                    ConsentStore.ensureActive(deepLinks)
                    if (!TextUtils.isEmpty(deepLink)) {
                        // The link is accepted only if some activity resolves a VIEW intent for
                        // it. The event then carries gclid, any non-empty gbraid and gad_source,
                        // and "_cis" "ddp", and the link is handled with its timestamp. An
                        // unresolved link falls through to the validation warning.
                        val activities = (deepLinks.owner as ConsentStore).context.packageManager
                            .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                        if (!activities.isNullOrEmpty()) {
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid)
                            }
                            if (!TextUtils.isEmpty(adSource)) {
                                bundle.putString("gad_source", adSource)
                            }
                            bundle.putString("gclid", gclid)
                            bundle.putString("_cis", "ddp")
                            store.analytics.logEvent("auto", bundle, "_cmp")
                            deepLinks.handleDeepLink(deepLink, timestamp)
                            return
                        }
                    }
                    ConsentStore.ensureInitialized(logger)
                    logger.warning.log("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                } catch (e: JSONException) {
                    ConsentStore.ensureInitialized(logger)
                    logger.error.log(e, "Failed to parse the Deferred Deep Link response. exception")
                }
            } else {
                ConsentStore.ensureInitialized(logger)
                logger.info.log("Deferred Deep Link response empty.")
            }
        }
    }

    /**
     * A non-empty appId posts the event to the worker. An empty appId logs an error only when
     * data.store exists; with no store the event is dropped without a log.
     */
    override fun logDeferredEvent(appId: String?, bundle: Bundle?, name: String?) {
        val empty = TextUtils.isEmpty(appId)
        val data = target as ConsentData
        if (empty) {
            val store = data.store
            if (store != null) {
                val logger = store.logger
                ConsentStore.ensureInitialized(logger)
                logger.error.log(name, "AppId not known when logging event")
                return
            }
        } else {
            data.worker().post(h6_2(this, appId, name, bundle, 12, false))
        }
    }

    /**
     * Returns null when the key is absent, which keeps "not set" apart from false.
     */
    fun isSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * A null response means no reply, so the task goes straight to failed with length -1.
     */
    override fun sc(request: pFF_2, bt: BT?) {
        val task = target as PreloadTask
        if (bt != null) {
            var stream: InputStream? = null
            var body: dE? = null
            var failed = false
            try {
                task.successful = bt.We()
                if (!task.successful) {
                    task.successful = false
                    task.contentLength = -1L
                } else {
                    body = bt.TRI()
                    if (task.successful && body != null) {
                        // contentLength is the absolute end offset in the cache file: a start
                        // offset of 1000 with a 5000-byte body gives 6000.
                        task.contentLength = body.sc() + task.startOffset
                        stream = body.zY()
                    }
                    if (stream != null) {
                        // Copies the body into the cache file in 8 KiB chunks.
                        val buffer = ByteArray(8192)
                        var position = task.startOffset
                        var filled = 0
                        var totalRead = 0L
                        while (true) {
                            val read = stream.read(buffer, filled, 8192 - filled)
                            if (read == -1) {
                                break
                            }
                            filled += read
                            totalRead += read.toLong()
                            val flush = totalRead % 8192L == 0L || totalRead == task.contentLength - task.startOffset
                            task.callback.SR()
                            task.callback.Ql()
                            if (flush) {
                                // Writes happen under task.lock at the current position, which
                                // then advances by the bytes written while the buffer restarts at
                                // 0.
                                synchronized(task.lock) {
                                    val output = task.output
                                    val offset = position.toInt()
                                    task.callback.SR()
                                    try {
                                        output.seek(offset.toLong())
                                        output.write(buffer, 0, filled)
                                    } catch (e: Throwable) {
                                        throw e
                                    }
                                    position += filled.toLong()
                                    filled = 0
                                }
                            }
                        }
                        task.callback.Ql()
                    }
                }
            } catch (e: Throwable) {
                failed = true
            }
            if (failed) {
                task.successful = false
                task.contentLength = -1L
            }
            closeDownload(stream, body, bt, task)
            return
        }
        task.successful = false
        task.contentLength = -1L
    }

    /**
     * Closes the stream, body and response in that order, then finishes the task only when it
     * succeeded and the cache file length equals contentLength. A throw from any close is
     * swallowed and skips the finish check.
     */
    private fun closeDownload(
        stream: InputStream?,
        body: dE?,
        bt: BT,
        task: PreloadTask
    ) {
        try {
            stream?.close()
            body?.close()
            bt.close()
            if (task.successful && task.cacheFile.length() == task.contentLength) {
                PreloadTask.finish(task)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * A request error marks the task failed with length -1.
     */
    override fun sc(request: pFF_2, error: IOException?) {
        val task = target as PreloadTask
        task.successful = false
        task.contentLength = -1L
    }

    /**
     * The new holder wraps the parent of target's node, not the node itself.
     */
    override fun createHolder(): Any {
        val node = target as HolderNode
        return Holder(node.parent as HolderNode)
    }

    companion object {

        /**
         * Content type, flags and usage are always set. Capture policy is added from API 29 and
         * spatialization from API 32, both checked against one read of sdkInt.
         */
        private fun buildAudioAttributes(attributes: AudioAttributesData): AudioAttributes {
            val builder = AudioAttributes.Builder()
                .setContentType(attributes.contentType)
                .setFlags(attributes.flags)
                .setUsage(attributes.usage)
            val sdkInt = AppUtils.sdkInt
            if (sdkInt >= 29) {
                AudioAttributesApi29.setAllowedCapturePolicy(builder, attributes.allowedCapturePolicy)
            }
            if (sdkInt >= 32) {
                AudioAttributesApi32.setSpatializationBehavior(builder, attributes.spatializationBehavior)
            }
            return builder.build()
        }
    }
}

private interface LibraryPart
