package app.prineren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import app.audio.ui.AudioPlayerManager
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import app.media2.GlobalConfig
import detection.MediaDetails
import free.video.downloader.converter.music.main.WebMainActivity
import app.tls.AppHelper
import listeners.DialogListener
import media.MediaDetector
import app.util3.AppHelpers
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.net.Socket
import java.util.HashMap
import java.util.Locale

abstract class ViewUtilsBase : DialogListener {
    abstract fun onDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)

    open fun setViewAlpha(view: View, alpha: Float) {
        // After the first NoSuchMethodError the shared flag stays false for the rest of the
        // process, and every later call goes straight to view.alpha.
        if (alphaApiAvailable) {
            try {
                O1.D_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        view.alpha = alpha
    }

    open fun setViewVisibilityFlags(view: View, visibility: Int) {
        // The reflective lookup runs once per process. If the field is missing, viewFlagsField
        // stays null and this method does nothing.
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Only the bits under 0xc are replaced and the other flags are kept. An access
                // failure leaves the view unchanged.
                val flags = field.getInt(view)
                // 0xc covers the visibility bits of the view flags
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    abstract fun canCaptureView(pointerId: Int, view: View): Boolean

    abstract fun clampHorizontal(position: Int, view: View): Int

    abstract fun clampVertical(position: Int, view: View): Int

    open fun getViewAlpha(view: View): Float {
        if (alphaApiAvailable) {
            try {
                return O1.D_2.a(view)
            } catch (e: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        return view.alpha
    }

    open fun getHorizontalRange(view: View): Int = 0

    open fun getDefaultMode(): Int = 0

    open fun onViewCaptured(pointerId: Int, view: View) {}

    companion object Statics {
        @JvmField
        var mainHandler: Handler? = null
        @JvmField
        var alphaApiAvailable = true
        @JvmField
        var viewFlagsFetched = false
        @JvmField
        var viewFlagsField: Field? = null
        @Volatile
        @JvmField
        var drawableLoadingEnabled = true
        @JvmField
        var perfLogcatEnabled: Boolean? = null

        @JvmStatic
        fun applyFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Int.MAX_VALUE is the platform's undefined adjustment. With no adjustment or no
            // typeface, null is returned so the caller keeps its own typeface.
            if (Build.VERSION.SDK_INT >= 31
                && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val currentWeight: Int = typeface.weight
                // Typeface.create takes weights from 1 to 1000, the bounds passed with the sum.
                // Weight 400 with adjustment 300 asks for 700.
                val newWeight: Int = p8.b_2.h(configuration.fontWeightAdjustment + currentWeight, 1, 1000)
                return Typeface.create(typeface, newWeight, typeface.isItalic)
            }
            return null
        }

        @JvmStatic
        fun bufferedSink(sink: Xb.y_2): Xb.t_2 =
            Xb.t_2(sink)

        @JvmStatic
        fun bufferedSource(source: Xb.A_2): Xb.u_2 =
            Xb.u_2(source)

        @JvmStatic
        fun getDisplayName(context: Context, uri: Uri): String? {
            // displayName starts as an empty string. A failed query or an empty cursor therefore
            // returns "", while a null column value returns null.
            var displayName: String? = ""
            // runCatching swallows any failure of the query.
            runCatching {
                val projection = arrayOf<String>("_display_name")
                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(0)
                    cursor.close()
                }
            }
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("IntentUtil", "uri display name:" + displayName)
            }
            return displayName
        }

        @JvmStatic
        fun closeAndSuppress(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) {
                return
            }
            // Without a pending cause, close failures propagate. With one, they are attached as
            // suppressed so the original error stays the one thrown.
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }

        // Walks the SEI messages in the buffer and hands supported caption payloads to the outputs.
        @JvmStatic
        fun consumeSeiMessages(
            presentationTimeUs: Long,
            seiBuffer: T6.u_2,
            outputs: Array<f6.t_2>
        ) {
            // Each message starts with two values. Each value is a run of bytes that are summed
            // for as long as the byte read is 255, so 255, 255, 10 gives 520.
            while (seiBuffer.a() > 1) {
                var fullPayloadValue = 0
                do {
                    if (seiBuffer.a() == 0) {
                        // -1 marks a value cut short. Only the second value is checked below, and
                        // it is also -1 whenever the first ran out, because its loop finds nothing
                        // left either.
                        fullPayloadValue = -1
                        break
                    }
                    val payloadValueChunk = seiBuffer.q()
                    fullPayloadValue += payloadValueChunk
                } while (payloadValueChunk == 255)
                var fullPayloadIndication = 0
                do {
                    if (seiBuffer.a() == 0) {
                        fullPayloadIndication = -1
                        break
                    }
                    val payloadIndicationChunk = seiBuffer.q()
                    fullPayloadIndication += payloadIndicationChunk
                } while (payloadIndicationChunk == 255)
                // This is computed before the payload is inspected, so A(nextMessageStart) skips
                // exactly the declared size whatever the branch below reads.
                var nextMessageStart = seiBuffer.a + fullPayloadIndication
                // A size of -1, or one larger than a() returns, abandons the rest of the unit by
                // jumping to b.
                if (fullPayloadIndication == -1 || fullPayloadIndication > seiBuffer.a()) {
                    T6.a_2.H("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextMessageStart = seiBuffer.b
                } else if (fullPayloadValue == 4 && fullPayloadIndication >= 8) {
                    val itutCountryCode = seiBuffer.q()
                    val userDataType = seiBuffer.v()
                    val userIdentifier =
                        if (userDataType == 49) seiBuffer.d() else 0
                    val userDataTypeCode = seiBuffer.q()
                    // For userDataType 47, one more byte is skipped before the payload.
                    if (userDataType == 47) {
                        seiBuffer.B(1)
                    }
                    // All three header checks must hold. For type 49 the identifier must match as
                    // well.
                    var messageIsSupportedCeaCaption =
                        (itutCountryCode == 181
                                && (userDataType == 49 || userDataType == 47)
                                && userDataTypeCode == 3)
                    if (userDataType == 49) {
                        // 1195456820 is the "GA94" user identifier
                        messageIsSupportedCeaCaption =
                            messageIsSupportedCeaCaption and (userIdentifier == 1195456820)
                    }
                    if (messageIsSupportedCeaCaption) {
                        consumeSeiPayload(presentationTimeUs, seiBuffer, outputs)
                    }
                }
                seiBuffer.A(nextMessageStart)
            }
        }

        @JvmStatic
        fun consumeSeiPayload(
            presentationTimeUs: Long,
            payloadBuffer: T6.u_2,
            outputs: Array<f6.t_2>
        ) {
            val flags = payloadBuffer.q()
            // The payload is forwarded only when bit 0x40 of the first byte is set. The low five
            // bits count three-byte groups, so 0x45 gives 5 * 3 = 15 bytes.
            if ((flags and 0x40) != 0) {
                payloadBuffer.B(1)
                val payloadLength = (flags and 0x1f) * 3
                val startPosition = payloadBuffer.a
                for (output in outputs) {
                    // Rewinding before each output gives every output the same bytes.
                    payloadBuffer.A(startPosition)
                    output.d(payloadLength, payloadBuffer)
                    // When the time equals this sentinel, the bytes are still written but b() is
                    // not called for them.
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.b(presentationTimeUs, 1, payloadLength, 0, null)
                    }
                }
            }
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(str1: String, str2: String): Boolean {
            if (str1 === str2) {
                return true
            }
            if (str1.length != str2.length) {
                return false
            }
            val length = str1.length
            for (i in 0..<length) {
                val c1 = str1.get(i)
                val c2 = str2.get(i)
                if (c1 != c2) {
                    // OR 0x20 folds ASCII upper case onto lower case, and subtracting 97 maps
                    // 'a'..'z' to 0..25. Anything below 'a' wraps to a large char, so the >= 26
                    // test rejects every non-letter. For example, 'B' and 'b' both give 1, while
                    // '[' and '{' both give 26 and are rejected.
                    val lc1 = ((c1.code or 0x20) - 97).toChar()
                    val lc2 = ((c2.code or 0x20) - 97).toChar()
                    if (lc1 >= '\u001a' || lc1 != lc2) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Jb.F_2 {
            return when (protocol) {
                "http/1.0" -> Jb.F_2.HTTP_1_0
                "http/1.1" -> Jb.F_2.HTTP_1_1
                "h2_prior_knowledge" -> Jb.F_2.H2_PRIOR_KNOWLEDGE
                "h2" -> Jb.F_2.HTTP_2
                "spdy/3.1" -> Jb.F_2.SPDY_3
                "quic" -> Jb.F_2.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        @JvmStatic
        fun getDrawableCompat(
            context: Context?,
            targetContext: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            try {
                // After a NoClassDefFoundError this path is skipped on every later call in the
                // process.
                if (drawableLoadingEnabled) {
                    return getDrawableWithTheme(targetContext, resId, theme)
                }
            } catch (ignored: Resources.NotFoundException) {
                // Falls back to the plain resource lookup below.
            } catch (e: IllegalStateException) {
                // A failure for this app's own package is rethrown; for another package the
                // drawable is loaded without a theme. context must be non-null on this path.
                if (context!!.packageName == targetContext.packageName) {
                    throw e
                }
                return targetContext.getDrawable(resId)
            } catch (e: NoClassDefFoundError) {
                drawableLoadingEnabled = false
            }
            val resources = targetContext.getResources()
            // Without a given theme, the target context's theme is used.
            return resources.getDrawable(resId, theme ?: targetContext.theme)
        }

        @JvmStatic
        fun getDrawableWithTheme(
            context: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            var themedContext = context
            // A theme wrapper is made only when a theme is given.
            if (theme != null) {
                val contextThemeWrapper = m.c_2(context)
                contextThemeWrapper.b = theme
                contextThemeWrapper.a(theme.resources.configuration)
                themedContext = contextThemeWrapper
            }
            return a.a_2.v(themedContext, resId)
        }

        @JvmStatic
        fun getOrCreateHelper(
            refHolder: J1.d_2,
            sqLiteDatabase: SQLiteDatabase
        ): J1.c_2 {
            val dbHelper: J1.c_2
            val existingHelper = refHolder.a
            // The cached helper is reused only while it wraps the same database. Otherwise a new
            // one replaces it in refHolder.
            if (existingHelper == null || existingHelper.a != sqLiteDatabase) {
                dbHelper = J1.c_2(sqLiteDatabase)
                refHolder.a = dbHelper
            } else {
                dbHelper = existingHelper
            }
            return dbHelper
        }

        // Bits 2, 4 and 8 of mask drop the matching optional arguments.
        @JvmStatic
        fun invokeWithOptionalArgs(
            detector: MediaDetector,
            flag: Boolean,
            details: MediaDetails?,
            name: String?,
            hashMap: HashMap<String?, String?>?,
            value: String,
            mask: Int
        ) {
            var detailsArg = details
            var nameArg = name
            var headers = hashMap
            if ((mask and 2) != 0) {
                detailsArg = null
            }
            if ((mask and 4) != 0) {
                nameArg = null
            }
            if ((mask and 8) != 0) {
                headers = null
            }
            detector.processDetectedMedia(flag, detailsArg, nameArg, headers, value)
        }

        @JvmStatic
        fun isAtLeastApi7(i: Int): Boolean {
            return i >= 7
        }

        @JvmStatic
        fun isGetsockNameFailure(e: AssertionError): Boolean {
            val message = e.message
            // A match needs both a cause and the message text.
            return e.cause != null && message != null && message.contains("getsockname failed")
        }

        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            val flag: Boolean
            val cached = perfLogcatEnabled
            // Only a successful read is cached. Lookup failures return false and are retried on
            // the next call.
            if (cached != null) {
                return cached
            }
            try {
                flag =
                    context.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                    ).metaData.getBoolean("firebase_performance_logcat_enabled", false)
                perfLogcatEnabled = flag
            } catch (e: PackageManager.NameNotFoundException) {
                f9.a_2.d().a("No perf logcat meta data found " + e.message)
                return false
            } catch (e2: NullPointerException) {
                f9.a_2.d().a("No perf logcat meta data found " + e2.message)
                return false
            }
            return flag
        }

        // Direct stream links open in the player, everything else goes to the in-app browser.
        @JvmStatic
        fun openNetworkStream(context: Context, url: String, isFirstLink: Boolean) {
            GlobalConfig.navBarLiveData.i(true)
            var isPlayable = false
            if (!TextUtils.isEmpty(url)) {
                // Locale.ROOT keeps the lowercasing independent of the device language.
                val lowerCase = url.lowercase(Locale.ROOT)
                // rtmp, rtsp and .m3u8 links count as playable whatever their scheme. Other links
                // need an http or https prefix and one of the listed extensions.
                if (lowerCase.startsWith("rtmp://") || lowerCase.startsWith("rtsp://")
                    || lowerCase.endsWith(".m3u8")
                ) {
                    isPlayable = true
                }
            }
            if (!isPlayable && !TextUtils.isEmpty(url)) {
                val lowerCase = url.lowercase(Locale.ROOT)
                if (lowerCase.startsWith("http") && (lowerCase.endsWith(".mp4")
                            || lowerCase.endsWith(".flv") || lowerCase.endsWith(".m3u")
                            || lowerCase.endsWith(".m3u8"))
                ) {
                    isPlayable = true
                }
            }
            // Empty and unrecognised links open in the browser with the raw url after a short
            // toast.
            if (!isPlayable) {
                val unsupportedLinkToast = Toast.makeText(context, 2132018010, 0)
                com.bumptech.glide.d_2.t(unsupportedLinkToast)
                val intent = Intent(context, WebMainActivity::class.java)
                intent.putExtra("input_url", url)
                intent.putExtra("input_from", "network_stream")
                context.startActivity(intent)
                return
            }
            // If the libraries fail to load, nothing is opened.
            if (AppHelper.loadAvLibraries(context)) {
                // startActivityForResult exists only on Activity, so other contexts start the
                // player without a result.
                if (context is Activity) {
                    context.startActivityForResult(
                        createNetworkStreamIntent(context, url, isFirstLink),
                        4097
                    )
                } else {
                    context.startActivity(createNetworkStreamIntent(context, url, isFirstLink))
                }
            }
        }

        @JvmStatic
        fun source(inputStream: InputStream): Xb.c_2 {
            return Xb.c_2(inputStream, Xb.C_2())
        }

        @JvmStatic
        fun toIntClamped(value: Long): Int {
            // For example, 3_000_000_000 becomes Int.MAX_VALUE and -3_000_000_000 becomes
            // Int.MIN_VALUE.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            return if (value < -2147483648L) {
                Int.MIN_VALUE
            } else {
                value.toInt()
            }
        }

        @JvmStatic
        fun toLowerAscii(str: String): String {
            var lowerCaseIndex = -1
            val length = str.length
            for (index in 0 until length) {
                // Searching for the first upper-case letter lets an all-lower-case string come
                // back as the same instance without copying.
                if (str.get(index) !in 'A'..'Z') continue
                lowerCaseIndex = index
                break
            }
            if (lowerCaseIndex == -1) {
                return str
            }
            val resultChars = str.toCharArray()
            for (index in lowerCaseIndex until length) {
                val char = resultChars[index]
                if (char in 'A'..'Z') {
                    // XOR 0x20 flips ASCII case. It is applied only to 'A'..'Z', so other chars
                    // are untouched.
                    resultChars[index] = (char.code xor 0x20).toChar()
                }
            }
            return String(resultChars)
        }

        @JvmStatic
        fun toUpperAscii(str: String): String {
            var upperCaseIndex = -1
            // For an empty string, 0..-1 is an empty range and the string is returned as is.
            val length = str.length - 1
            for (index in 0..length) {
                if (str.get(index) > 'z' || str.get(index) < 'a') continue
                upperCaseIndex = index
                break
            }
            if (upperCaseIndex == -1) {
                return str
            }
            val resultChars = str.toCharArray()
            for (index in upperCaseIndex..length) {
                val char = resultChars[index]
                if (char in 'a'..'z') {
                    resultChars[index] = (char.code xor 0x20).toChar()
                }
            }
            return String(resultChars)
        }

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> {
            // NONE does no locking, so if the value is first read from several threads at once the
            // initializer may run more than once.
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        @JvmStatic
        fun <T> newLazy(initializer: () -> T): Lazy<T> {
            // The default mode synchronizes, so the initializer runs once unless it throws.
            return lazy(initializer)
        }

        @JvmStatic
        fun createNetworkStreamIntent(context: Context, url: String, isFirstLink: Boolean): Intent {
            // AudioPlayerManager is reset each time an intent is built, even if that intent is
            // never started.
            AudioPlayerManager.reset()
            val intent = Intent(context, NetworkStreamActivity::class.java)
            intent.putExtra("key_orientation", 0)
            intent.putExtra("key_stream_url", url)
            intent.putExtra("key_first_link", isFirstLink)
            return intent
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSource(socket: Socket): Xb.c_2 {
            val socketTimeout = Xb.z_2(socket)
            val inputStream = socket.getInputStream()
            val streamSource = Xb.c_2(inputStream, socketTimeout)
            return Xb.c_2(socketTimeout, streamSource)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun buildSocketSink(socket: Socket): Xb.b_2 {
            val socketTimeout = Xb.z_2(socket)
            val outputStream = socket.getOutputStream()
            val streamSink = Xb.b_2(outputStream, 1, socketTimeout)
            return Xb.b_2(socketTimeout, 0, streamSink)
        }
    }
}
