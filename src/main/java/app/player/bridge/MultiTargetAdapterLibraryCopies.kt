/*
 * Routes several unrelated callbacks through one untyped target field, and each method casts it to
 * the one type it needs: an ApplicationHolder, a Loader, a MoveFileJob insets holder, a cue list,
 * a ReadOnlyList, an l0_2 measurement client or a LogSource. The insets handler fits a view's
 * margins to the system window insets and keeps a top spacer view in step with them. The cue
 * methods expose one cue list that starts at time 0. parseCaptionServices and createMetadataReader
 * turn a caption descriptor block and a stream type into a payload reader, registerEventListener
 * stores a listener once and registers it, and logWithLevel picks a logger channel and overload.
 * Since target is the only shared state, an instance serves just the methods whose cast matches
 * what it holds; the others throw ClassCastException.
 */
package app.player.bridge

// Parts that the decompiler merged into MultiTargetAdapter, moved here unchanged: media3/ExoPlayer
// TS payload readers and the one-cue Subtitle, Play services measurement listener registration and
// its logger, a provider of the Application, a loader error relay, and a status-bar spacer insets
// handler whose target class is declared nowhere. Nothing built constructs MultiTargetAdapter for
// these; kept out of the build (the callers use the served libraries).

import check.Checks
import collect.FixedArrayList
import collect.ReadOnlyList
import com.google.android.gms.internal.ads.A2_2
import com.google.android.gms.internal.ads.p2_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.measurement.o0_2
import compat.InsetsListener
import compat.RootInsetsApi
import compat.ViewInsets
import compat.ViewSupport
import cues.CueTimeline
import data.PassthroughSectionHandler
import enums.EnumOrdinals
import events.AnalyticsEventListener
import extractor.AdtsStreamReader
import extractor.CaptionDataReader
import extractor.DolbyAudioReader
import extractor.DtsStreamReader
import extractor.H262StreamReader
import extractor.H263StreamReader
import extractor.H264StreamReader
import extractor.LatmStreamReader
import extractor.MpegAudioStreamReader
import extractor.PesPayloadReader
import extractor.SectionStreamReader
import extractor.StreamPayloadReader
import holder.ApplicationHolder
import measurement.LoadErrorListener
import app.database.Loader
import measurement.LogLevelSwitch
import measurement.LogSource
import media.FormatBuilder
import media.MediaFormat
import parsing.ByteReader
import provider.ApplicationWrapper
import app.player.listener.ProviderFactory
import text.TextCharsets
import widget.FitWindowsApi29
import widget.FitWindowsUtils

/**
 * The class is abstract and private, so instances come only from subclasses in this file, and the
 * runtime type of target decides which overrides can run without a failed cast.
 */
private abstract class MultiTargetAdapterLibraryCopies(@JvmField var target: Any?) :
    InsetsListener,
    CueTimeline,
    ProviderFactory,
    LoadErrorListener,
    LibraryPart {
    // 11 selects an access-ordered map, any other type an empty list
    constructor(type: Int) : this(
        if (type == 11) {
            // With accessOrder true, each get or put moves that key to the end of iteration order;
            // initial capacity 0 and load factor 0.75 are the usual map defaults otherwise.
            LinkedHashMap<Any, Any>(0, 0.75f, true)
        } else {
            FixedArrayList.EMPTY
        }
    )

    override fun provide(): Any {
        val obj = target as ApplicationHolder
        // The nullable cast lets a holder without an application pass null on into the
        // ApplicationWrapper instead of failing here.
        val context = obj.application as Application?
        return ApplicationWrapper(context)
    }

    override fun onLoadError(msg: String, code: Int, exception: IOException, body: ByteArray?, headers: Map<*, *>?) {
        // All five arguments, including a null body or headers, go to the Loader target unchanged.
        val metadataTarget = target as Loader
        metadataTarget.onLoadError(msg, code, exception, body, headers)
    }

    /**
     * The top inset that children see is the raw one unless a visible spacer takes it over. For
     * example, with a raw top of 60, a shown target view, overlayMode false and a fitted top of
     * 60, the top margin becomes 60, a 60-high spacer appears, and children get insets whose top
     * is 0.
     */
    override fun applyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        val insetTop = insets.topInset()
        val sharedHandler = target as MoveFileJob
        var childRect = insets.topInset()
        val rect = sharedHandler.targetView
        var insetVisible = false

        if (rect != null) {
            val `object` = rect.layoutParams
            if (`object` is ViewGroup.MarginLayoutParams) {
                val parent = `object`
                val isShown = sharedHandler.targetView!!.isShown
                var layoutChanged = true
                if (isShown) {
                    if (sharedHandler.contentRect == null) {
                        sharedHandler.contentRect = Rect()
                        sharedHandler.childRect = Rect()
                    }

                    val contentRect = sharedHandler.contentRect!!
                    val childRectTemp = sharedHandler.childRect
                    // Kotlin's indexed assignment on Rect calls Rect.set(left, top, right,
                    // bottom), so contentRect starts as the four raw insets before the fitting
                    // step trims it into childRectTemp.
                    contentRect[insets.leftInset(), insets.topInset(), insets.rightInset()] = insets.bottomInset()
                    val parentView = sharedHandler.parentGroup
                    // From API 29 a helper makes the call directly; older releases reach the same
                    // View method through reflection.
                    if (Build.VERSION.SDK_INT >= 29) {
                        FitWindowsApi29.computeFitSystemWindows(parentView, contentRect, childRectTemp)
                    } else {
                        // Reflection logic for older versions
                        if (!FitWindowsUtils.methodResolved) {
                            // The flag is set before the lookup, so a failed lookup is not retried
                            // on later passes; fitWindowsMethod then stays null and contentRect
                            // keeps the raw insets.
                            FitWindowsUtils.methodResolved = true

                            try {
                                val method = View::class.java
                                    .getDeclaredMethod("computeFitSystemWindows", *arrayOf(Rect::class.java, Rect::class.java))
                                FitWindowsUtils.fitWindowsMethod = method

                                if (!method.isAccessible) {
                                    method.isAccessible = true
                                }
                            } catch (error: NoSuchMethodException) {
                                Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                            }
                        }

                        val method = FitWindowsUtils.fitWindowsMethod
                        if (method != null) {
                            try {
                                // A failed call is only logged, and contentRect again keeps
                                // whatever values it had before the call.
                                method.invoke(parentView, contentRect, childRectTemp)
                            } catch (error: Exception) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", error)
                            }
                        }
                    }

                    val marginTop = contentRect.top
                    val marginLeft = contentRect.left
                    val marginRight = contentRect.right
                    val parentOfParent = sharedHandler.parentGroup
                    // The root insets of parentGroup supply the spacer's side margins; without
                    // root insets both are 0.
                    val parentInsets = RootInsetsApi.getRootInsets(parentOfParent)
                    val rawColor = if (parentInsets != null) parentInsets.leftInset() else 0
                    val rawSize = if (parentInsets != null) parentInsets.rightInset() else 0
                    // The margins are rewritten only when one of the three differs, and the same
                    // flag later decides whether layoutParams are set again.
                    layoutChanged = parent.topMargin != marginTop || parent.leftMargin != marginLeft || parent.rightMargin != marginRight
                    if (layoutChanged) {
                        parent.topMargin = marginTop
                        parent.leftMargin = marginLeft
                        parent.rightMargin = marginRight
                    }

                    val context = sharedHandler.context
                    // The spacer is made once, and only when the top margin is positive; it is
                    // added at the end of parentGroup with the current top margin as its height.
                    if (marginTop > 0 && sharedHandler.insetView == null) {
                        sharedHandler.insetView = View(context).apply {
                            visibility = 8
                        }

                        val layoutParams = FrameLayout.LayoutParams(-1, parent.topMargin, 51)
                        layoutParams.leftMargin = rawColor
                        layoutParams.rightMargin = rawSize
                        sharedHandler.parentGroup.addView(sharedHandler.insetView, -1, layoutParams)
                    } else {
                        // An existing spacer is resized when its height or either side margin
                        // differs from the values just computed, and it is left as it is
                        // otherwise.
                        val insetViewTemp = sharedHandler.insetView
                        if (insetViewTemp != null) {
                            val spacerParams = insetViewTemp.layoutParams as ViewGroup.MarginLayoutParams
                            val sameGeometry = spacerParams.height != parent.topMargin || spacerParams.leftMargin != rawColor || spacerParams.rightMargin != rawSize
                            if (sameGeometry) {
                                spacerParams.height = parent.topMargin
                                spacerParams.leftMargin = rawColor
                                spacerParams.rightMargin = rawSize
                                sharedHandler.insetView!!.layoutParams = spacerParams
                            }
                        }
                    }

                    val spacer = sharedHandler.insetView
                    insetVisible = spacer != null
                    // A spacer that was hidden may carry a stale background color
                    if (insetVisible && spacer!!.visibility != View.VISIBLE) {
                        val insetViewTemp = sharedHandler.insetView!!
                        insetViewTemp.setBackgroundColor(
                            if ((insetViewTemp.windowSystemUiVisibility and 8192) != 0) {
                                context.getColor(2131099654)
                            } else {
                                context.getColor(2131099653)
                            }
                        )
                    }

                    // Unless overlayMode is on, a present spacer takes the top inset, so 0 is what
                    // the children receive as their top.
                    if (!sharedHandler.overlayMode && insetVisible) {
                        childRect = 0
                    }
                } else if (parent.topMargin != 0) {
                    parent.topMargin = 0
                } else {
                    // Not shown with a top margin already at 0 leaves nothing to apply.
                    layoutChanged = false
                }

                if (layoutChanged) {
                    // Setting layoutParams again makes the view request a new layout with the
                    // changed margins.
                    sharedHandler.targetView!!.layoutParams = parent
                }
            }
        }

        val insetViewTemp = sharedHandler.insetView
        if (insetViewTemp != null) {
            // insetVisible is still false when targetView is null, its params lack margins or it
            // is not shown, so the spacer is hidden in all those cases.
            insetViewTemp.visibility = if (insetVisible) 0 else 8
        }

        // New insets are built only when the top changed; for a raw top of 60 and a childRect of
        // 0, only the top is replaced and left, right and bottom keep their values.
        return ViewSupport.dispatchApplyInsets(
            view,
            if (insetTop != childRect) {
                insets.withInsets(insets.leftInset(), childRect, insets.rightInset(), insets.bottomInset())
            } else {
                insets
            }
        )
    }

    override fun getCues(position: Long): List<*> {
        // Any position at or after 0 returns the whole target list, and a negative position
        // returns an empty list.
        return if (position >= 0L) {
            target as List<*>
        } else {
            Collections.emptyList<Any>()
        }
    }

    override fun getNextEventTimeIndex(currentElapsedMs: Long): Int {
        // The single event sits at time 0, so a time before it yields index 0 and any later time
        // yields -1 for no next event.
        return if (currentElapsedMs < 0L) 0 else -1
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 exists, matching a count of 1.
        Checks.checkArgument(index == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Walks the tertiary bytes as tag, length and body records, and only tag 134 bodies are parsed
     * into formats. With no such record the target list is returned; with several, each one
     * replaces the previous result, so the last wins.
     */
    fun parseCaptionServices(metadata: MultiTypeHolder): List<*> {
        val b = ByteReader(metadata.tertiary as ByteArray)
        val provider = target as ReadOnlyList<*>

        var serviceDescriptors: List<*> = provider
        while (b.bytesLeft() > 0) {
            val tag = b.readUnsignedByte()
            val serviceNumber = b.readUnsignedByte()
            // After the two header bytes the reader sits at the start of the body, so adding the
            // length gives the end of this record.
            val position = b.position + serviceNumber
            if (tag == 134) {
                val descriptors = ArrayList<Any>()
                serviceDescriptors = descriptors
                // Only the low 5 bits give the entry count, so one record holds at most 31
                // entries.
                val entryCount = b.readUnsignedByte() and 31
                for (i in 0 until entryCount) {
                    val language = b.readString(3, TextCharsets.UTF_8)
                    val metadataByte = b.readUnsignedByte()
                    // The high bit of this byte chooses the kind. For example, 133 has bit 128
                    // set, giving cea-708 with service number 133 and 63, which is 5; without that
                    // bit the kind is cea-608 on channel 1.
                    val isDigitalCc = metadataByte and 128 != 0
                    var captionServiceNumber: Int
                    val mimeType: String
                    if (isDigitalCc) {
                        captionServiceNumber = metadataByte and 63
                        mimeType = "application/cea-708"
                    } else {
                        captionServiceNumber = 1
                        mimeType = "application/cea-608"
                    }

                    // Each entry takes 6 bytes: 3 for language, 1 for the kind byte, 1 for flags
                    // and 1 skipped.
                    val flags = b.readUnsignedByte().toByte().toInt()
                    b.skipBytes(1)
                    val isWideAspectRatio = flags and 64 != 0

                    val initData: MutableList<ByteArray?>?
                    if (isDigitalCc) {
                        // cea-708 entries get one byte of initialization data, 1 when the flags
                        // byte has bit 64 set and 0 otherwise; cea-608 entries get none.
                        val cea708InitializationData = if (isWideAspectRatio) {
                            byteArrayOf(1.toByte())
                        } else {
                            byteArrayOf(0.toByte())
                        }
                        initData = java.util.Collections.singletonList(cea708InitializationData)
                    } else {
                        initData = null
                    }
                    val builder = FormatBuilder()
                    builder.sampleMimeType = mimeType
                    builder.language = language
                    builder.accessibilityChannel = captionServiceNumber
                    builder.initializationData = initData
                    descriptors.add(MediaFormat(builder))
                }
            }

            // Jumping to the record end skips unknown tags and any bytes of a tag 134 body left
            // after its entries.
            b.setPosition(position)
        }

        return serviceDescriptors
    }

    /**
     * Maps a stream type to a reader, with primary as the id3 string and secondary used only by
     * type 89. Caption-bearing types parse the caption records again on each call, 2 and 128 build
     * the same reader, and any type not listed returns null.
     */
    fun createMetadataReader(trackType: Int, metadata: MultiTypeHolder): StreamPayloadReader? {
        if (trackType == 2)
            return (PesPayloadReader(H262StreamReader(CaptionDataReader(parseCaptionServices(metadata), 1))))
        val id3 = metadata.primary as String?
        when (trackType) {
            15 -> return (PesPayloadReader(AdtsStreamReader(false, id3)))
            16 -> return (PesPayloadReader(H263StreamReader(CaptionDataReader(parseCaptionServices(metadata), 1))))
            17 -> return (PesPayloadReader(LatmStreamReader(id3, 0)))
            21 -> return (PesPayloadReader(p2_2(3)))
            27 -> return (PesPayloadReader(H264StreamReader(CaptionDataReader(parseCaptionServices(metadata), 0), false, false)))
            36 -> return (PesPayloadReader(A2_2(CaptionDataReader(parseCaptionServices(metadata), 0))))
            89 -> {
                return PesPayloadReader(p2_2(metadata.secondary as List<*>, 2))
            }

            128 -> return (PesPayloadReader(H262StreamReader(CaptionDataReader(parseCaptionServices(metadata), 1))))
            129 -> return PesPayloadReader(DolbyAudioReader(id3, 0))
            // Types 134 and 257 get section readers that pass their payload through under the
            // given MIME type instead of PES readers.
            134 -> {
                return SectionStreamReader(PassthroughSectionHandler("application/x-scte35", 24))
            }

            135 -> return (PesPayloadReader(DolbyAudioReader(id3, 0)))
            138 -> return (PesPayloadReader(DtsStreamReader(id3, 0)))
            // The same Dolby reader as for 129 and 135, with 1 in place of 0.
            172 -> return (PesPayloadReader(DolbyAudioReader(id3, 1)))
            257 -> return (SectionStreamReader(PassthroughSectionHandler("application/vnd.dvb.ait", 24)))
            3, 4 -> return (PesPayloadReader(MpegAudioStreamReader(id3, 0)))
            else -> return null
        }
    }

    // --- 注册监听器实现 ---

    fun registerEventListener(listener: AnalyticsEventListener) {
        val client = target as l0_2

        val registration: j0_2
        // The lookup and the add happen under the lock on client.e, so two threads cannot both add
        // the same listener; equality is tested on each pair's first element.
        synchronized(client.e) {
            for (i in 0 until client.e.size) {
                if (listener == (client.e[i] as Pair<*, *>).first) {
                    Log.w(client.a, "OnEventListener already registered.")
                    return
                }
            }

            registration = j0_2(listener)
            client.e.add(Pair(listener, registration))
        }

        // The pair is stored before registration is tried, so it stays listed even when both
        // registration routes are used.
        val dynamiteClient = client.i

        if (dynamiteClient != null) {
            try {
                dynamiteClient.registerOnMeasurementEventListener(registration)
                return
            } catch (e: Exception) {
                // Only the listed exception types fall through to the deferred route; any other is
                // rethrown to the caller.
                when (e) {
                    is RemoteException,
                    is BadParcelableException,
                    is IllegalArgumentException,
                    is IllegalStateException,
                    is NetworkOnMainThreadException,
                    is NullPointerException,
                    is SecurityException,
                    is UnsupportedOperationException ->
                        Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")

                    else -> throw e
                }
            }
        }

        // This route also runs when client.i is null, handing an o0_2 of kind 3 to client.f.
        val deferredRegistration = o0_2(client, registration, 3)
        client.f(deferredRegistration)
    }

    // --- 日志封装逻辑 ---

    fun logWithLevel(level: Int, message: String, logArgs: List<*>, includeStackTrace: Boolean, isKeyLog: Boolean) {
        // The level is turned into an ordinal and looked up in LogLevelSwitch.cases; 2 and 3 then
        // pick the WithTrace, Plain or Key channel from the two flags, in that order of
        // precedence.
        val logEvent = LogLevelSwitch.cases[EnumOrdinals.ordinalOf(level)]
        val provider = target as LogSource

        val logLevel = when (logEvent) {
            1 -> provider.logger.debug
            2 -> if (includeStackTrace) provider.logger.errorWithTrace
            else if (!isKeyLog) provider.logger.errorPlain
            else provider.logger.errorKey

            3 -> if (includeStackTrace) provider.logger.warnWithTrace
            else if (!isKeyLog) provider.logger.warnPlain
            else provider.logger.warnKey

            4 -> provider.logger.verbose
            else -> provider.logger.info
        }

        // One to three arguments choose the matching overload, with message passed first only in
        // the three-argument form; zero or more than three arguments log the message alone and
        // drop the arguments.
        val argCount = logArgs.size
        when (argCount) {
            1 -> logLevel.logWithArg(logArgs[0], message)
            2 -> logLevel.logWithTwoArgs(logArgs[0], logArgs[1], message)
            3 -> logLevel.logWithThreeArgs(message, logArgs[0], logArgs[1], logArgs[2])

            else -> logLevel.log(message)
        }
    }
}

/**
 * A marker with no members; since it is private to this file, the class above is its only
 * implementer.
 */
private interface LibraryPart
