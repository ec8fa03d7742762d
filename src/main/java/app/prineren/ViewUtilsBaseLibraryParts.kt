/*
 * Provides several helpers: view alpha access, drawable lookup with a theme, font weight
 * adjustment, stream and socket wrappers, a walker for caption messages inside SEI data,
 * protocol-name parsing, a per-database helper cache, an optional-argument bridge and a manifest
 * flag reader. Some share one-way switches. setViewAlpha and getViewAlpha both read
 * alphaApiAvailable. getDrawableCompat goes through getDrawableWithTheme only while
 * drawableLoadingEnabled holds. consumeSeiMessages hands each accepted message to
 * consumeSeiPayload. isPerfLogcatEnabled keeps its first successful answer in perfLogcatEnabled.
 */
package app.prineren

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import detection.MediaDetails
import listeners.DialogListener
import media.MediaDetector
import java.net.Socket
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

/*
 * Not built (listed in pom.xml's excluded.sources). The parts of the ViewUtilsBase bucket that are
 * copies of library internals, none of them called by the app: ViewDragHelper/ViewUtils alpha
 * (androidx transition), TypefaceCompat weight adjustment, okio buffer/socket adapters, ExoPlayer's
 * SEI reader, OkHttp's Protocol.get, ResourcesCompat theme drawables, SupportSQLite's open-helper
 * cache, Firebase Performance's logcat flag, and the Kotlin default-argument bridge of the missing
 * media.MediaDetector.processDetectedMedia. Served libraries stand for them.
 */
abstract class ViewUtilsBaseLibraryParts : DialogListener {
    /**
     * While alphaApiAvailable holds, the O1.D_2 call is tried first. The first NoSuchMethodError
     * clears that shared flag, so from then on this method and getViewAlpha both use the plain
     * View.alpha property.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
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

    /**
     * Goes through the same flag as setViewAlpha, so a NoSuchMethodError in either method moves
     * both of them to View.alpha.
     */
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

    companion object Statics {
        /**
         * Each failure takes its own path. NotFoundException falls through to the plain lookup.
         * IllegalStateException is rethrown when both contexts have the same package name;
         * otherwise it is answered with targetContext.getDrawable. NoClassDefFoundError turns off
         * the themed path for every later call.
         */
        @JvmStatic
        fun getDrawableCompat(
            context: Context?,
            targetContext: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            try {
                if (drawableLoadingEnabled) {
                    return getDrawableWithTheme(targetContext, resId, theme)
                }
            } catch (ignored: Resources.NotFoundException) {
                // Falls back to the plain resource lookup below.
            } catch (e: IllegalStateException) {
                // context is force-unwrapped here, so a null context throws NullPointerException
                // at this point instead.
                if (context!!.packageName == targetContext.packageName) {
                    throw e
                }
                return targetContext.getDrawable(resId)
            } catch (e: NoClassDefFoundError) {
                drawableLoadingEnabled = false
            }
            val resources = targetContext.getResources()
            // When no theme is given, the lookup uses targetContext's own theme.
            return resources.getDrawable(resId, theme ?: targetContext.theme)
        }

        @JvmStatic
        fun applyFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Returns null, not the input typeface, when nothing applies: below API 31, when the
            // adjustment is Int.MAX_VALUE or 0, or when typeface is null. For example, weight 400
            // with adjustment 300 passes 700, with bounds 1 and 1000, to p8.b_2.h, and its result
            // becomes the new weight.
            if (Build.VERSION.SDK_INT >= 31
                && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val currentWeight: Int = typeface.weight
                val newWeight: Int = p8.b_2.h(configuration.fontWeightAdjustment + currentWeight, 1, 1000)
                return Typeface.create(typeface, newWeight, typeface.isItalic)
            }
            return null
        }

        /**
         * Only wraps the given sink in Xb.t_2 with no other setup. bufferedSource below does the
         * same for a source with Xb.u_2.
         */
        @JvmStatic
        fun bufferedSink(sink: Xb.y_2): Xb.t_2 =
            Xb.t_2(sink)

        @JvmStatic
        fun bufferedSource(source: Xb.A_2): Xb.u_2 =
            Xb.u_2(source)

        // Walks the SEI messages in the buffer and hands supported caption payloads to the outputs.
        @JvmStatic
        fun consumeSeiMessages(
            presentationTimeUs: Long,
            seiBuffer: T6.u_2,
            outputs: Array<f6.t_2>
        ) {
            // Each header field is a running sum of seiBuffer.q() values that continues while a
            // value equals 255. For example, 255 then 10 gives 265. If seiBuffer.a() reaches 0
            // partway through, the field becomes -1.
            while (seiBuffer.a() > 1) {
                var fullPayloadValue = 0
                do {
                    if (seiBuffer.a() == 0) {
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
                // The value passed to seiBuffer.A at the end of each pass is fixed here, before
                // the branches below read anything. So it does not depend on how much those
                // branches consume.
                var nextMessageStart = seiBuffer.a + fullPayloadIndication
                // A size of -1, or one larger than seiBuffer.a(), counts as malformed. The end
                // position becomes seiBuffer.b, which ends the rest of this unit after one log
                // line.
                if (fullPayloadIndication == -1 || fullPayloadIndication > seiBuffer.a()) {
                    T6.a_2.H("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextMessageStart = seiBuffer.b
                } else if (fullPayloadValue == 4 && fullPayloadIndication >= 8) {
                    val itutCountryCode = seiBuffer.q()
                    val userDataType = seiBuffer.v()
                    // An identifier is read only for type 49. For type 47, seiBuffer.B(1) is
                    // called after the code byte instead.
                    val userIdentifier =
                        if (userDataType == 49) seiBuffer.d() else 0
                    val userDataTypeCode = seiBuffer.q()
                    if (userDataType == 47) {
                        seiBuffer.B(1)
                    }
                    // A message is accepted only when all three values match: 181, then 49 or 47,
                    // then 3. Type 49 must also pass the identifier check below.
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
            // Acts only when bit 0x40 of the first byte is set. The length is the low five bits
            // times three, so flags 0x45 gives 5 * 3 = 15. Every output is rewound to the same
            // startPosition, so each output receives the same bytes. Sample metadata is written
            // only when presentationTimeUs is not -9223372036854775807L.
            val flags = payloadBuffer.q()
            if ((flags and 0x40) != 0) {
                payloadBuffer.B(1)
                val payloadLength = (flags and 0x1f) * 3
                val startPosition = payloadBuffer.a
                for (output in outputs) {
                    payloadBuffer.A(startPosition)
                    output.d(payloadLength, payloadBuffer)
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.b(presentationTimeUs, 1, payloadLength, 0, null)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Jb.F_2 {
            // Needs an exact, case-sensitive match. Any other string, including "HTTP/1.1" in
            // upper case, throws IOException.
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
        fun getDrawableWithTheme(
            context: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            // With a null theme, the given context is used as it is. Otherwise the context is
            // wrapped in m.c_2, the theme is stored in its b field, and the theme's configuration
            // is passed to its a method before resolving through a.a_2.v.
            var themedContext = context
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
            // The cached helper is reused only while its a field equals the database passed in.
            // Any other database gets a new J1.c_2, which replaces the one in refHolder, so the
            // holder keeps one helper for the most recent database.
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
            // For example, mask 6 clears details and name but keeps headers. flag and value are
            // always passed through unchanged.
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
        fun isPerfLogcatEnabled(context: Context): Boolean {
            val flag: Boolean
            // Only a successful read is cached. After a missing package or a missing metaData
            // bundle (which gives NullPointerException), the method returns false without caching,
            // so the next call reads again.
            val cached = perfLogcatEnabled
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

        @JvmStatic
        fun source(inputStream: InputStream): Xb.c_2 {
            // Pairs the stream with a new Xb.C_2 on every call.
            return Xb.c_2(inputStream, Xb.C_2())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSource(socket: Socket): Xb.c_2 {
            // The same Xb.z_2 instance is given to the inner stream source and to the outer
            // Xb.c_2, so both hold one object built from this socket.
            val socketTimeout = Xb.z_2(socket)
            val inputStream = socket.getInputStream()
            val streamSource = Xb.c_2(inputStream, socketTimeout)
            return Xb.c_2(socketTimeout, streamSource)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun buildSocketSink(socket: Socket): Xb.b_2 {
            // Built like openSocketSource: one Xb.z_2 is shared by the inner Xb.b_2, which gets 1,
            // and the outer one, which gets 0.
            val socketTimeout = Xb.z_2(socket)
            val outputStream = socket.getOutputStream()
            val streamSink = Xb.b_2(outputStream, 1, socketTimeout)
            return Xb.b_2(socketTimeout, 0, streamSink)
        }
    }
}
