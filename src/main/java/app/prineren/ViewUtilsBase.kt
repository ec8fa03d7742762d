/*
 * Combines an abstract drag-callback base with a companion of static helpers that Java can call
 * through @JvmStatic and @JvmField. Subclasses decide which views may be captured, clamp
 * positions, and receive drag-state, movement and release reports. setViewVisibilityFlags writes a
 * private View field by reflection and caches the Field lookup in companion state that every
 * instance shares. The other helpers stand alone: a content display-name query, close with
 * suppression, ASCII-only case handling, Long-to-Int clamping and lazy factories.
 */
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
import app.util3.AppHelpers
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.HashMap
import java.util.Locale

/**
 * Subclasses must implement the capture, clamp and drag-report callbacks. Unless overridden,
 * getHorizontalRange and getDefaultMode return 0 and onViewCaptured does nothing.
 */
abstract class ViewUtilsBase {
    abstract fun onDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)

    open fun setViewVisibilityFlags(view: View, visibility: Int) {
        // The reflective lookup runs only while viewFlagsFetched is false. The flag is set even
        // when the field is missing, so a failed lookup is never retried and later calls leave the
        // view unchanged.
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
                // Only the bits in 0xc are cleared and all other flag bits are kept. Any bits of
                // visibility outside 0xc are also ORed in. An IllegalAccessException leaves the
                // view as it was.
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
        /**
         * Volatile, so a change made on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var drawableLoadingEnabled = true
        @JvmField
        var perfLogcatEnabled: Boolean? = null

        @JvmStatic
        fun getDisplayName(context: Context, uri: Uri): String? {
            // Starts as an empty string, so a failed query, a null cursor or no rows all return
            // "". A row whose column is null returns null.
            var displayName: String? = ""
            // runCatching swallows any exception thrown by the resolver query or the cursor.
            runCatching {
                val projection = arrayOf<String>("_display_name")
                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        displayName = it.getString(0)
                    }
                }
            }
            // Only the logging depends on AppHelpers.isAtLeastTwo(2); the returned value does not.
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("IntentUtil", "uri display name:" + displayName)
            }
            return displayName
        }

        /** The name the Java callers use for [closeAndSuppress]. */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) = closeAndSuppress(closeable, cause)

        @JvmStatic
        fun closeAndSuppress(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) {
                return
            }
            // With no cause, an exception from close reaches the caller. With a cause, that
            // exception is attached to cause as suppressed and is not rethrown.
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

        @JvmStatic
        fun equalsIgnoreCaseAscii(str1: String, str2: String): Boolean {
            // Reference equality is only a fast path; equal contents in separate instances still
            // go through the loop.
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
                    val lc1 = ((c1.code or 0x20) - 97).toChar()
                    val lc2 = ((c2.code or 0x20) - 97).toChar()
                    // Only reached for differing chars, so identical non-letters still match.
                    // Differing chars match only when both are the same letter.
                    if (lc1 >= '\u001a' || lc1 != lc2) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun isAtLeastApi7(i: Int): Boolean {
            return i >= 7
        }

        @JvmStatic
        fun isGetsockNameFailure(e: AssertionError): Boolean {
            val message = e.message
            // True only when there is a cause and the message contains the phrase; a null message
            // or a missing cause gives false.
            return e.cause != null && message != null && message.contains("getsockname failed")
        }

        @JvmStatic
        fun toIntClamped(value: Long): Int {
            // Out-of-range values saturate instead of wrapping: 3_000_000_000L returns
            // Int.MAX_VALUE, not the negative value a plain toInt gives.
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
            // Finding the first upper-case letter first lets input with none return the same
            // String instance without copying.
            var lowerCaseIndex = -1
            val length = str.length
            for (index in 0 until length) {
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
                    // XOR with 0x20 flips only the case bit, which is correct because the check
                    // limits it to A..Z. For "abC" the scan starts at index 2 and yields "abc".
                    resultChars[index] = (char.code xor 0x20).toChar()
                }
            }
            return String(resultChars)
        }

        @JvmStatic
        fun toUpperAscii(str: String): String {
            var upperCaseIndex = -1
            // An empty string gives length -1, so 0..-1 is empty and str is returned unchanged.
            // Non-ASCII letters are never changed by either method.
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
            // LazyThreadSafetyMode.NONE adds no locking, so the value should be initialized and
            // read on one thread only. newLazy below uses the default synchronized mode for shared
            // access.
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        @JvmStatic
        fun <T> newLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

    }
}
