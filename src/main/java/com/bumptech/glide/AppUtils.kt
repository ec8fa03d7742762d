/*
 * Gathers static helpers for an Android app, plus one abstract class whose lifecycle hooks do
 * nothing. The helpers send Firebase Analytics events, bind media info to thumbnail, duration and
 * quality views, pick and check media permissions by API level, map exceptions and link sources to
 * codes, and find image type or orientation by asking a list of header parsers in turn. The parser
 * helpers rewind the stream or buffer after each parser so the next one reads from the start. Most
 * helpers are stateless; the analytics ones need `AppContextHolder.appContext` to be set before
 * they are called.
 */
package com.bumptech.glide

import app.analytics2.LinkType
import app.geometry.Position
import app.image.DensityUtils
import app.ixviren.LinkSource
import analytics.AnalyticsHolder
import app.ui.visibility.VisibilityRunnable
import app.util.FormatUtils
import app.util3.AppHelpers
import app.view.walk.LifecycleCallbacks
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.downloader.db.task.NovaTask
import com.synerix.android.ump.base.exception.BaseParseException
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLHandshakeException
import kotlin.NoWhenBranchMatchedException
import parse.ParseInfo

/**
 * Subclasses inherit empty `onStart`/`onStop` and must implement only `applyPosition`.
 */
abstract class AppUtils : LifecycleCallbacks {

    override fun onStart() {}

    override fun onStop() {}

    /**
     * No code in this class calls this; each subclass decides how x and y apply to the position.
     */
    abstract fun applyPosition(position: Position, x: Float, y: Float)

    companion object {

        @JvmStatic
        fun logEvent(event: String) {
            // The Logcat echo is gated on `AppHelpers.isAtLeastTwo(5)`, but the Firebase call
            // below runs either way.
            if (AppHelpers.isAtLeastTwo(5)) {
                Log.w("rec-event", "*** onEvent: $event")
            }
            // The `!!` throws NullPointerException if the app context holder has not been filled
            // yet, so the event is lost and the caller sees the exception.
            FirebaseAnalytics.getInstance(AppContextHolder.appContext!!.applicationContext).logEvent(event, null)
        }

        @JvmStatic
        fun logEventWithBundle(event: String, params: Bundle?) {
            // A null bundle goes through `logEvent`, which passes null params to Firebase, so both
            // paths log the event once.
            if (params == null) {
                logEvent(event)
            } else {
                if (AppHelpers.isAtLeastTwo(5)) {
                    Log.w("rec-event", "*** onEvent: $event $params")
                }
                FirebaseAnalytics.getInstance(AppContextHolder.appContext!!.applicationContext)
                    .logEvent(event, params)
            }
        }

        @JvmStatic
        fun logEventWithBuilder(event: String, block: Bundle.() -> Any?) {
            // A fresh Bundle is filled by the caller's block before anything is logged; the
            // block's return value is ignored, which is why it is typed `Any?`.
            val bundle = Bundle()
            block.invoke(bundle)
            if (AppHelpers.isAtLeastTwo(5)) {
                Log.w("rec-event", "*** onEvent: $event $bundle")
            }
            FirebaseAnalytics.getInstance(AppContextHolder.appContext!!.applicationContext).logEvent(event, bundle)
        }

        // Same as logEventWithBuilder, under the names some callers use.
        @JvmStatic
        fun logEventWithParams(event: String, block: Bundle.() -> Any?) = logEventWithBuilder(event, block)

        // Same delegation as `logEventWithParams`: the block fills a new bundle and the event goes
        // through `logEventWithBuilder`.
        @JvmStatic
        fun onlinePlayerEvent(event: String, block: Bundle.() -> Any?) = logEventWithBuilder(event, block)

        @JvmStatic
        fun setOutlinePath(outline: Outline, path: Path) {
            // Branches are tried newest API first. On R and above any path is accepted, on Q a
            // non-convex path throws and is swallowed, leaving the outline unchanged, and below Q
            // the path is applied only if it reports itself convex.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    outline.setPath(path)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    try {
                        outline.setConvexPath(path)
                    } catch (e: IllegalArgumentException) {
                    }
                }

                path.isConvex -> {
                    outline.setConvexPath(path)
                }
            }
        }

        @JvmStatic
        fun setViewVisibility(view: View, visible: Boolean) {
            // The visibility runnable is handed to the event bus before the view changes. A false
            // flag maps to GONE, never INVISIBLE, so a hidden view also gives up its layout space.
            AnalyticsHolder.eventBus.logLazily(VisibilityRunnable(view, visible, 1))
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun getThemeResourceId(context: Context, resfId: Int): Int {
            // Reads the single attribute `resfId` through the `Animation_Activity` style.
            // `getResourceId(0, -1)` returns -1 when that attribute has no resource, and the typed
            // array is recycled after the value is read.
            val a = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(resfId)
            )
            return a.getResourceId(0, -1).also {
                a.recycle()
            }
        }

        @JvmStatic
        fun replaceSpan(s: SpannableStringBuilder, what: Any, start: Int, end: Int) {
            // Only spans of the same class with exactly this start, end and EXCLUSIVE_EXCLUSIVE
            // flags are removed, so repeated calls do not stack duplicates. Spans that overlap the
            // range or carry other flags stay.
            s.getSpans(start, end, what.javaClass).forEach {
                if (s.getSpanStart(it) == start &&
                    s.getSpanEnd(it) == end &&
                    s.getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    s.removeSpan(it)
                }
            }
            s.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun setDateText(textView: TextView, timeMillis: Long) {
            // A new formatter is built on each call, using the default locale and time zone of the
            // device.
            val dataFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            textView.text = dataFormat.format(Date(timeMillis))
        }
        @JvmStatic
        fun bindThumbnail(imageView: ImageView, info: ParseInfo?) {
            info ?: return
            // File types 3 and 4 get fixed drawables. Every other type loads the info's thumbnail
            // URL with the first media URL as a fallback, which is null when the list is empty.
            when (info.fileType) {
                3 -> {
                    imageView.setImageResource(2131231428)
                }
                4 -> {
                    imageView.setImageResource(2131231313)
                }
                else -> {
                    val coverUrl = info.mediaUrlList.getOrNull(0)
                    AnalyticsHolder.eventBus.logLazily { "bindImage: mediaUrl: $coverUrl" }
                    DensityUtils.loadThumbnail(imageView, info.thumbnailUrl, null, coverUrl)
                }
            }
        }
        @JvmStatic
        fun bindTaskThumbnail(imageView: ImageView, task: NovaTask?) {
            task ?: return
            when (task.fileType) {
                3 -> {
                    imageView.setImageResource(2131231428)
                }
                4 -> {
                    imageView.setImageResource(2131231313)
                }
                else -> {
                    // The local URI is passed only once the task is complete, so an unfinished
                    // download shows only its remote thumbnail.
                    DensityUtils.loadThumbnail(
                        imageView,
                        task.thumbnailUrl,
                        if (task.isComplete) task.localUri else null,
                        null
                    )
                }
            }
        }
        @JvmStatic
        fun setTaskThumbnail(imageView: ImageView, task: NovaTask?) = bindTaskThumbnail(imageView, task)

        @JvmStatic
        fun setThumbnailOverlay(imageView: ImageView, info: ParseInfo?) = bindThumbnail(imageView, info)

        // Despite its name this delegates to `bindDuration`, so it sets the duration text and
        // visibility.
        @JvmStatic
        fun setFormatIcon(textView: AppCompatTextView, info: ParseInfo?) = bindDuration(textView, info)

        @JvmStatic
        fun setQuality(qualityView: AppCompatTextView, info: ParseInfo?) = bindQuality(qualityView, info)

        @JvmStatic
        fun bindDuration(durationView: AppCompatTextView, info: ParseInfo?) {
            info ?: return
            // Visibility depends on the duration scaled by 1000 and truncated to a Long: zero or
            // less hides the view. The text below is set in both cases.
            durationView.visibility =
                if ((info.duration * 1000L).toLong() <= 0L) View.GONE else View.VISIBLE
            durationView.text = FormatUtils.formatDuration(info.duration)
        }
        @JvmStatic
        fun bindQuality(qualityView: AppCompatTextView, info: ParseInfo?) {
            info ?: return
            val quality = info.quality
            // A null or empty quality hides the view and leaves its old text in place.
            if (quality.isNullOrEmpty() || quality.length == 0) {
                qualityView.visibility = View.GONE
            } else {
                qualityView.visibility = View.VISIBLE
                val displayQuality = info.quality ?: ""
                // Splitting on "p" ignoring case normalises numeric labels. "720P" gives ["720",
                // ""], which becomes "720p". "1080p60" gives ["1080", "60"], which becomes
                // "1080p". "HD" gives one part and is shown as is.
                val result = displayQuality.split("p", ignoreCase = true, limit = 4)
                qualityView.text = if (result.size == 2) {
                    try {
                        val intQuality = Integer.parseInt(result[0])
                        // If the part before "p" is not an integer, the catch below falls back to
                        // showing the raw quality string.
                        String.format("%dp", intQuality)
                    } catch (e: Exception) {
                        // ignore
                        displayQuality
                    }
                } else {
                    displayQuality
                }

            }
        }

    @JvmStatic
    fun requireNonNull(`object`: Any?) {
        // Fails fast with the message used for provider methods that must not return null.
        if (`object` == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        // Only checked exceptions from `close` are swallowed; runtime exceptions are rethrown to
        // the caller.
        try {
            cursor?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Ignore.
        }
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // A `toIndex` equal to `size` passes, as for an exclusive end. For size 5, a `toIndex` of
        // 5 is allowed and 6 throws.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun isParenthesizedMatch(current: String, value: String): Boolean {
        // An exact match wins at once. Otherwise `current` must be wrapped in one outer pair of
        // parentheses whose trimmed inside equals `value`.
        if (current == value) {
            return true
        }
        if (current.isEmpty()) {
            return false
        }
        var depth = 0
        // Tracks nesting depth. When the depth returns to zero before the last character, the
        // first group closed early, so "(a)(b)" is rejected at index 2.
        current.forEachIndexed { index, c ->
            if (index == 0 && c != '(') {
                return false
            }
            when (c) {
                '(' -> depth++
                ')' -> {
                    depth--
                    if (depth == 0 && index != current.length - 1) {
                        return false
                    }
                }
            }
        }
        // Unbalanced input such as "(a" ends with depth 1 and fails. "((a))" against "(a)" passes,
        // because only the outer pair is stripped.
        return depth == 0 && current.substring(1, current.length - 1).trim() == value
    }

    @JvmStatic
    fun toColorStateList(drawable: Drawable): ColorStateList? {
        // A plain ColorDrawable becomes a single-colour list, a ColorStateListDrawable is read
        // only on Q and above, and any other drawable gives null.
        return when {
            drawable is ColorDrawable -> ColorStateList.valueOf(drawable.color)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    drawable is ColorStateListDrawable ->
                drawable.colorStateList

            else -> null
        }
    }

    @JvmStatic
    fun toLinkType(linkFrom: LinkSource): LinkType {
        // Maps by ordinal, not by name, so reordering `LinkSource` changes the result. An ordinal
        // above 2 throws.
        return when (linkFrom.ordinal) {
            0 -> LinkType.LINK_SERVER
            1 -> LinkType.LINK_BROWSER
            2 -> LinkType.LINK
            else -> throw NoWhenBranchMatchedException()
        }
    }

        // Returns -1 when no parser could read the orientation.
        @JvmStatic
        fun getOrientation(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): Int {
            // A null stream gives -1 without asking any parser.
            `is` ?: return -1
            val is2 = if (`is`.markSupported()) {
                `is`
            } else {
                // Parsers need mark/reset to rewind, so a stream without mark support is wrapped
                // in a buffered stream backed by the array pool.
                RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            // The 5 MB read limit bounds how far each parser may read and still be rewound to the
            // mark.
            is2.mark(5 * 1024 * 1024)
            var orientation: Int = -1
            var i = 0
            val size = parsers.size
            while (i < size) {
                val parser = parsers[i]
                try {
                    // The `finally` rewinds even when a parser throws. The exception still leaves
                    // this method, and later parsers are not tried.
                    orientation = parser.getOrientation(is2, byteArrayPool)
                } finally {
                    is2.reset()
                }
                // The first parser that returns anything other than -1 wins, and the rest are
                // skipped.
                if (orientation != -1) {
                    break
                }
                i++
            }
            return orientation
        }

        @JvmStatic
        fun toErrorCode(e: Exception): Int {
            // A parse exception carries its own code. The four listed connection, DNS, timeout and
            // TLS handshake exceptions give 5553, and every other exception gives 5551.
            return when (e) {
                is BaseParseException -> {
                    e.code
                }

                else -> {
                    when (e) {
                        is ConnectException, is UnknownHostException, is SocketTimeoutException, is SSLHandshakeException -> {
                            5553
                        }

                        else -> 5551
                    }
                }
            }
        }

        @JvmStatic
        fun getMediaPermissions(anyMediaType: Int, withAudioPermissions: Boolean): Array<String> {
            return when {
                // On API 34 and above, type 1 without the audio flag asks only for user-selected
                // visual media, and with the flag adds full video access. Type 2 asks for audio.
                // Any other type asks for all three.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    when (anyMediaType) {
                        1 -> {
                            if (withAudioPermissions) {
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                                )
                            } else {
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                                )
                            }
                        }

                        2 -> {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        }

                        else -> {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            )
                        }
                    }
                }

                // On API 33, type 1 maps to video, type 2 to audio, and any other type to both.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    when (anyMediaType) {
                        1 -> {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                        }

                        2 -> {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        }

                        else -> {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        }
                    }
                }

                // Above Q and below 33 only read storage is requested. On Q and below the write
                // permission is added.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    )
                }

                else -> {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                }
            }
        }

        @JvmStatic
        fun getImageType(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): ImageHeaderParser.ImageType {
            `is` ?: return ImageHeaderParser.ImageType.UNKNOWN
            val is2 = if (`is`.markSupported()) {
                `is`
            } else {
                RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            // Mirrors `getOrientation`: rewind to the mark after each parser and stop at the first
            // type that is not UNKNOWN.
            is2.mark(5 * 1024 * 1024)
            var type: ImageHeaderParser.ImageType = ImageHeaderParser.ImageType.UNKNOWN
            var i = 0
            val size = parsers.size
            while (i < size) {
                try {
                    type = parsers[i].getType(is2)
                } finally {
                    is2.reset()
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    break
                }
                i++
            }
            return type
        }

        @JvmStatic
        fun getImageTypeFromBuffer(
            parsers: List<ImageHeaderParser>,
            byteBuffer: ByteBuffer?
        ): ImageHeaderParser.ImageType {
            byteBuffer ?: return ImageHeaderParser.ImageType.UNKNOWN
            var type: ImageHeaderParser.ImageType = ImageHeaderParser.ImageType.UNKNOWN
            var i = 0
            val size = parsers.size
            while (i < size) {
                try {
                    type = parsers[i].getType(byteBuffer)
                } finally {
                    // A buffer is rewound by setting its position to 0 rather than by mark/reset,
                    // so a buffer that did not start at position 0 is read from its start by every
                    // parser after the first.
                    byteBuffer.position(0)
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    break
                }
                i++
            }
            return type
        }

        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            // True only if no permission is denied. Empty strings count as granted, and an empty
            // array returns true.
            return permissions.all {
                if (it.isNotEmpty()) {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_DENIED
                } else {
                    true
                }
            }
        }

        @JvmStatic
        fun hasMediaPermissions(context: Context, mediaType: Int): Boolean {
            // The audio flag is always false here, so on API 34 and above type 1 checks only the
            // user-selected visual permission.
            val permissions = getMediaPermissions(mediaType, false)
            return hasPermissions(context, permissions)
        }

        @JvmStatic
        fun logInstallReferrerDebug(message: String) {
            // Output depends on the `InstallReferrerClient` tag's log level, so nothing is written
            // unless that tag allows VERBOSE.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun logInstallReferrerWarning(message: String) {
            // Same gate as the debug helper, but at WARN level.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun walkParents(editorInfo: EditorInfo, inputConnection: InputConnection?, view: TextView) {
            inputConnection ?: return
            if (editorInfo.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }
    }
}
