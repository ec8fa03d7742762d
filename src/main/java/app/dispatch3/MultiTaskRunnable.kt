/*
 * Runs one of three jobs chosen by kind, casting its four untyped arguments differently in each
 * branch. Kind 12 waits for a sniffer's page load and pulls video, audio and per-quality URLs out
 * of the captured text with regexes. It then reports the outcome to analytics and hands a
 * FetchResult to a callback. Kind 14 may start a Facebook video URL parse, then opens a sort
 * bottom sheet from shared Ref holders. Every other kind sets up a ruler view for a scale value
 * and attaches a MultiHolder change listener.
 */
package app.dispatch3

import android.os.Bundle
import android.text.Html
import android.view.View
import analytics.AnalyticsHolder
import app.core.AppHolder
import app.data.MultiHolder
import app.download.ui.ParserCallback
import app.tasks.ResultPoster
import app.facebook.FacebookJsBridge
import app.network2.FetchResult
import app.ixviren.FbParser
import app.ixviren.FbTaskCallback
import app.ixviren.LinkSource
import app.player.tracks.OnValueChangeListener
import app.ui.binding.AbstractRulerBinding
import app.util.AnalyticsLogger
import carousel.CarouselScale
import com.synerix.android.ump.facebook.FbContext
import com.synerix.android.ump.facebook.FbParseUtils
import com.synerix.android.ump.facebook.MediaSniffer
import com.synerix.android.ump.facebook.ParsedMedia
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import free.video.downloader.converter.music.brasatro.ui.FBVideo
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import parse.ParseInfo

/**
 * Runnable that performs one of several deferred tasks, selected by [kind].
 */
class MultiTaskRunnable(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    // Same task, with the second and third arguments given in swapped order; the flag only selects this overload.
    constructor(
        receiver: Any?,
        second: Any?,
        first: Any?,
        third: Any?,
        kind: Int,
        swapped: Boolean,
    ) : this(receiver, first, second, third, kind)

    /**
     * Each branch casts receiver, first, second and third to the types it needs, so passing other
     * types for a kind throws a ClassCastException here.
     */
    override fun run() {
        when (kind) {
            12 -> {
                val sniffer = receiver as MediaSniffer
                val currentUrl = first as String
                val callback = second as ParserCallback
                val site = third as String
                val result: FetchResult
                sniffer.startTime = System.currentTimeMillis()
                val latch = sniffer.pageLoadLatch
                // A null latch counts as not completed, so it is reported the same way as a 60
                // second timeout; await returns false when the wait runs out.
                val completed = latch?.await(60, TimeUnit.SECONDS) ?: false
                val body = sniffer.url
                // sniffer.url is treated as the captured page text, and only a completed wait with
                // non-empty text is parsed.
                if (completed && body != null && body.isNotEmpty()) {
                    var html = body
                    // The search scope is narrowed to the first video block match, else the first
                    // media block match, else the whole body stays in use.
                    val videoMatcher = FbParseUtils.videoPattern.matcher(html)
                    if (videoMatcher.find()) {
                        val group = videoMatcher.group(0)
                        if (group != null) {
                            html = group
                        }
                    } else {
                        val mediaMatcher = FbParseUtils.mediaPattern.matcher(html)
                        if (mediaMatcher.find()) {
                            val group = mediaMatcher.group(0)
                            if (group != null) {
                                html = group
                            }
                        }
                    }
                    val hdUrlMatcher = FbParseUtils.hdUrlPattern.matcher(html)
                    // Group 1 of the HD pattern is JSON-unescaped and then HTML-unescaped; any
                    // exception during that yields null rather than failing the task.
                    val hdUrl: String? =
                        if (hdUrlMatcher.find() && hdUrlMatcher.groupCount() >= 1) {
                            try {
                                val raw = hdUrlMatcher.group(1)
                                val decoded = FbParseUtils.decodeJsonString(if (raw != null) raw else "")
                                Html.fromHtml(decoded).toString()
                            } catch (_: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                    val audioChannelMatcher = FbParseUtils.audioChannelPattern.matcher(html)
                    // The audio URL is found in two stages: the whole audio channel match is
                    // decoded, then group 1 of audioUrlPattern is taken from the decoded text and
                    // HTML-unescaped.
                    val audioChannels: String? =
                        if (audioChannelMatcher.find()) {
                            try {
                                val raw = audioChannelMatcher.group(0)
                                val decoded = FbParseUtils.decodeJsonString(if (raw != null) raw else "")
                                if (decoded.isNotEmpty()) {
                                    val audioMatcher = FbParseUtils.audioUrlPattern.matcher(decoded)
                                    if (audioMatcher.find() && audioMatcher.groupCount() >= 1) {
                                        Html.fromHtml(audioMatcher.group(1)).toString()
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                    // Maps a numeric quality label to its URL; every quality match is tried, and a
                    // later match with the same label replaces the earlier one.
                    val headers = HashMap<Int, String>()
                    val qualityMatcher = FbParseUtils.qualityLabelPattern.matcher(html)
                    while (qualityMatcher.find()) {
                        try {
                            val raw = qualityMatcher.group(0)
                            val decoded = FbParseUtils.decodeJsonString(if (raw != null) raw else "")
                            if (decoded.isNotEmpty()) {
                                val focusMatcher = FbParseUtils.qualityUrlPattern.matcher(decoded)
                                // Only a match with exactly two groups is used; a label that isn't
                                // a number throws in toInt, which the catch prints before the loop
                                // moves to the next match.
                                if (focusMatcher.find() && focusMatcher.groupCount() == 2) {
                                    val label = focusMatcher.group(1)?.toInt()
                                    val valueRaw = focusMatcher.group(2)
                                    val value = Html.fromHtml(if (valueRaw != null) valueRaw else "").toString()
                                    if (label != null && value.isNotEmpty()) {
                                        headers[label] = value
                                    }
                                }
                            } else {
                                continue
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val media = ParsedMedia()
                    media.videoUrl = hdUrl
                    media.mediaType = audioChannels
                    media.headers = headers
                    // Success carries code 2000 and message "success"; the failure path below
                    // takes its code from the sniffer instead.
                    result = FetchResult(currentUrl, 2000, "success", media)
                } else {
                    // A completed wait with empty text uses fallbackPort as the code, while a
                    // timeout or a missing latch uses port.
                    val code = if (completed) {
                        sniffer.fallbackPort.toInt()
                    } else {
                        sniffer.port.toInt()
                    }
                    val message = if (completed) {
                        // For a url u while on wifi, the message becomes "Html Content is Empty[u]
                        // [wifi]".
                        val builder = StringBuilder(String.format("%s%s%s",
                            "Html Content is Empty[",
                            currentUrl,
                            "] [",
                        ))
                        builder.append(describeNetwork(FbContext.app ?: AppHolder.getApp())).append(']')
                        builder.toString()
                    } else {
                        "execute over 60s"
                    }
                    result = FetchResult(currentUrl, code, message, ParsedMedia())
                }
                // FbContext.app is used when set, otherwise the app from AppHolder.
                val context = FbContext.app ?: AppHolder.getApp()
                // The report bundle calls toString on nullable values, so a missing URL or headers
                // map is sent as the text "null".
                val bundle = Bundle()
                bundle.putString("site", site)
                bundle.putString("detail", result.code.toString() + ":" + result.message)
                val media = result.payload as ParsedMedia?
                bundle.putString("hd_src", media?.videoUrl.toString())
                bundle.putString("audio_src", media?.mediaType.toString())
                bundle.putString("resolution_size", media?.headers?.size.toString())
                // When configProvider is unset, no tech_wv_parse event is sent, but the
                // ResultPoster post and the callback still happen.
                FbContext.configProvider?.invoke(context, "tech_wv_parse", bundle)
                AnalyticsHolder.eventBus.logLazily(ResultPoster(10, result))
                // The callback runs last on every path, success or failure, after both reports.
                callback.invoke(result)
            }
            14 -> {
                val video = receiver as FBVideo
                val bridge = first as FacebookJsBridge
                @Suppress("UNCHECKED_CAST")
                val originalType = second as Ref.ObjectRef<List<ParseInfo>?>
                val optionResult = third as Ref.BooleanRef
                // Without a video id, no parse is started and no trigger event is logged, but the
                // bottom sheet below is still shown.
                val videoId = video.videoID
                if (videoId != null) {
                    val activity = bridge.activity
                    val params = Bundle()
                    params.putString("isLink", video.queryUrl)
                    AnalyticsLogger.logEvent(activity, "downloader_fbd_web_detect_hd_trigger", params)
                    // FbTaskCallback is given the same Ref holders that the sheet below reads.
                    val listener = FbTaskCallback(
                        optionResult,
                        bridge,
                        originalType,
                        video,
                    )
                    FbParser.parseVideoUrl(
                        videoId,
                        video.queryUrl,
                        video.audioUrl,
                        video.thumb,
                        listener,
                    )
                }
                // The sheet gets the holders' values as they are at this moment, with a null list
                // shown as empty.
                bridge.helper.showSortBottomSheet(
                    originalType.element ?: emptyList(),
                    optionResult.element,
                    LinkSource.BROWSER,
                )
            }
            else -> {
                // Any kind other than 12 and 14 lands here and expects receiver to be a ruler
                // binding and first to be a CarouselScale.
                val binding = receiver as AbstractRulerBinding
                val rulerView = binding.rulerView
                // Line spacing is a twentieth of the current view width, so a 400 px wide ruler
                // gets 20 px, and a view with width 0 gets 0.
                rulerView.setLineSpaceWidth(rulerView.width / 20.0f)
                rulerView.setDrawTextMod(5)
                rulerView.setTextUnit("x")
                val scale = first as CarouselScale
                // scaleX is clamped to the 0.5 to 2.0 range, so 3.0 becomes 2.0 and 0.2 becomes
                // 0.5.
                val initial = when {
                    scale.scaleX > 2.0f -> 2.0f
                    scale.scaleX < 0.5f -> 0.5f
                    else -> scale.scaleX
                }
                val startValue = 0.5f
                val step = 1.0f
                val displaySpan = 15.0f
                rulerView.startValue = startValue
                // The step is truncated to a whole number before use, so a step of 1.0 stays 1.0.
                rulerView.valueStep = step.toInt().toFloat()
                // 15 divided by 1.0 gives 15 steps, so the ruler has 16 ticks from 0.5 up to 15.5,
                // and minOffset is minus 15 line spacings.
                val tickCount = (displaySpan / rulerView.valueStep).toInt()
                rulerView.tickCount = 1 + tickCount
                val lineSpacing = rulerView.lineSpacing
                rulerView.minOffset = (-tickCount * lineSpacing).toInt()
                // This is the distance from the start value in steps, scaled by lineSpacing and
                // 10; for a scale of 1.25, relative is -0.75 and the offset is -7.5 line spacings.
                val relative = (startValue - initial) / rulerView.valueStep
                rulerView.scrollOffset = relative * lineSpacing * 10.0f
                // The view is redrawn with the new settings before it is made visible and the
                // listener is attached.
                rulerView.invalidate()
                rulerView.visibility = View.VISIBLE
                // MultiHolder gets the scale, the binding, second as a one-argument function and
                // third as an optional change listener; second must not be null, since that cast
                // is non-null.
                rulerView.setOnValueChangeListener(
                    MultiHolder(
                        scale,
                        binding,
                        second as (Any?) -> Unit,
                        third as OnValueChangeListener?,
                    ),
                )
            }
        }
    }

    companion object {
        /** The network the app is on, for parse failure reports: wifi, cellular, other or none. */
        @JvmStatic
        fun describeNetwork(context: android.content.Context): String {
            // A missing ConnectivityManager and a lack of capabilities for the active network both
            // report "none"; with no active network, activeNetwork is null and the lookup returns
            // null.
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return "none"
            val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            // Wifi is checked before cellular, so a network with both transports reports "wifi".
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            }
        }
    }
}
