/*
 * Static helpers shared across the app for checking whether an Activity is finished, cleaning
 * paths and file names, opening URLs and files through intents, loading the native media
 * libraries, getting the media-info Room database, wrapping failures and writing log output. Each
 * helper stands alone and keeps no state between calls, except the database accessor, which builds
 * one instance on first use and returns it afterwards. Failures in the intent and library helpers
 * are caught and reported rather than thrown to the caller. The exceptions are requireParsed,
 * which throws ParserException, and unwrapResult, which rethrows the exception held by a Failure.
 */
package app.tls

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import app.util2.Failure
import app.util3.AppHelpers
import com.synerix.android.downloader.db.MediaInfoDatabase
import com.synerix.android.meidalibs.tool.AvUtil
import com.google.android.exoplayer2.ParserException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.AnalyticsHolder
import okio.ByteString
import okio.Options as ByteStringOptions
import java.io.File
import java.io.Serializable
import java.lang.reflect.Field
import java.util.regex.Pattern

abstract class AppHelper {

    companion object {
        @JvmField
        var firstField: Field? = null

        @JvmField
        var firstFieldFetched: Boolean = false

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedClassFetched: Boolean = false

        @JvmField
        var secondField: Field? = null

        @JvmField
        var secondFieldFetched: Boolean = false

        @JvmField
        var thirdField: Field? = null

        @JvmField
        var thirdFieldFetched: Boolean = false

        /**
         * Looks through at most one ContextWrapper layer; a context that doesn't resolve to an
         * Activity, such as the application context, counts as not gone and gives false.
         */
        @JvmStatic
        fun isActivityGone(context: Context): Boolean {
            var act: Activity? = null
            if (context is Activity) {
                act = context
            } else if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is Activity) {
                    act = baseContext
                }
            }
            if (act == null) {
                return false
            }
            return if (act.isFinishing) {
                true
            } else act.isDestroyed
        }

        @JvmStatic
        fun showToast(context: Context?, message: String?) {
            val toast = Toast.makeText(context, message, 0)
            toast.show()
        }

        /**
         * Example: "/a//b/" splits to ["", "a", "", "b"] after the trailing empty piece is
         * dropped, the empty pieces are skipped, and the result is "a/b". A path with no leading
         * or trailing slash and no "//" comes back unchanged, and null or empty gives "".
         */
        @JvmStatic
        fun normalizePath(path: String?): String {
            if (TextUtils.isEmpty(path)) {
                return ""
            }
            if (path!!.startsWith("/") || path.endsWith("/") || path.contains("//")) {
                val sb = StringBuilder()
                // dropLastWhile removes trailing empty pieces, so "/" becomes an empty array and
                // the method returns "".
                val paths = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (item in paths) {
                    if (!TextUtils.isEmpty(item)) {
                        if (sb.length > 0) {
                            sb.append("/")
                            sb.append(item)
                        } else {
                            sb.append(item)
                        }
                    }
                }
                return sb.toString()
            }
            return path
        }

        /**
         * Does nothing when search is true; when it is false it throws, with result carried as the
         * message of a malformed-container error.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun requireParsed(result: String?, search: Boolean) {
            if (!search) {
                throw ParserException.createForMalformedContainer(result, null)
            }
        }

        /**
         * Targets the store package only when getApplicationInfo finds it; otherwise the URL goes
         * to any handler. A null context returns without doing anything.
         */
        @JvmStatic
        fun openUrl(context: Context?, url: String) {
            if (context == null) {
                return
            }
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                val packageName = "com.android.vending"
                var isTargetAppInstalled = false
                // getApplicationInfo throws when the package isn't installed, so reaching the next
                // line is what marks it as present.
                try {
                    context.packageManager.getApplicationInfo(packageName, 0)
                    isTargetAppInstalled = true
                } catch (e: Throwable) {
                }
                if (isTargetAppInstalled) {
                    intent.setPackage(packageName)
                }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    val openIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    context.startActivity(openIntent)
                } catch (s: ActivityNotFoundException) {
                    s.printStackTrace()
                }
            } catch (fail: NullPointerException) {
                fail.printStackTrace()
            }
        }

        /** The name the player and downloader callers use for [loadMediaLibraries]. */
        @JvmStatic
        fun loadAvLibraries(context: Context): Boolean = loadMediaLibraries(context)

        /** A caught failure that is only reported (crash reporting), never rethrown. */
        @JvmStatic
        fun reportThrowable(throwable: Throwable) {
            throwable.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        /**
         * A file name made of [title] and [extension]: characters a file system refuses become
         * "_", and the title is cut to 100 characters so that the name stays valid.
         */
        @JvmStatic
        fun fileName(title: String, extension: String): String {
            // Example: "a/b: c?" with ".mp4": each run of forbidden characters or whitespace
            // becomes one "_", giving "a_b_c_", which trims to "a_b_c" and then "a_b_c.mp4".
            val safe = title.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_").trim('_', '.')
            // If nothing is left after cleaning, a timestamp-based name keeps the result from
            // being just the extension.
            return safe.take(100).ifEmpty { "file_${System.currentTimeMillis()}" } + extension
        }

        @JvmStatic
        fun loadMediaLibraries(context: Context): Boolean {
            // Returns early once loaded, so loadLibrariesOnce runs again only after an earlier
            // failed attempt.
            if (AvUtil.isLibLoaded()) {
                return true
            }
            try {
                AvUtil.loadLibrariesOnce(context, null)
                return true
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // The toast may itself fail, for example off a looper thread; that failure is
                // wrapped and dropped so the method still returns false.
                try {
                    val toast = Toast.makeText(context, 2132018007, 1)
                    toast.show()
                } catch (toastError: Throwable) {
                    wrapFailure(toastError)
                }
                return false
            }
        }


        @JvmStatic
        fun openFileWithChooser(context: Context, path: String, mimeType: String?, isRetry: Boolean) {
            try {
                val intent = Intent()
                intent.addFlags(268435456)
                // The viewer gets read access to the file provider's content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.action = "android.intent.action.VIEW"
                val authority = context.packageName + ".fileProvider"
                val uri = FileProvider.getUriForFile(context, authority, File(path))
                AnalyticsHolder.eventBus.logLazily { "openFile: mimeType: $mimeType, authority: $authority, path: $path" }
                intent.setDataAndType(uri, mimeType)
                context.startActivity(intent)
                Intent.createChooser(intent, "Please select the software to open")
            } catch (exception: Exception) {
                AnalyticsHolder.eventBus.logLazily { "openFile: e: $exception" }
                exception.printStackTrace()
                if (!isRetry) {
                    openFileWithChooser(context, path, "*/*", true)
                }
            }
        }


        /**
         * IntArray values are widened element by element, for example [1, 2] becomes [1L, 2L]. A
         * LongArray is returned as it is, and null or any other type gives null.
         */
        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val result = LongArray(value.size)
                value.indices.forEach { result[it] = value[it].toLong() }
                return result
            } else if (value !is LongArray) {
                return null
            }
            return value
        }

        /**
         * Kotlin's == checks for null before calling equals, so two nulls are equal and null
         * against a non-null value is false.
         */
        @JvmStatic
        fun equalsSafe(a: Any?, b: Any?): Boolean {
            return a == b
        }

        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (temp in bytes) {
                sb.append(String.format("", temp))
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatBytes(bytes: ByteArray): String {
            val sb = StringBuilder()
            sb.append("")
            var index = 0
            for (b in bytes) {
                index++
                if (index > 1) {
                    sb.append("")
                }
                sb.append(String.format("", b))
            }
            sb.append("")
            return sb.toString()
        }

        @JvmStatic
        fun getMediaInfoDatabase(context: Context): MediaInfoDatabase {
            // Double-checked locking on the class object: the second null check inside the lock
            // keeps two threads that race past the first check from each building a database.
            if (MediaInfoDatabase.instance == null) {
                synchronized(MediaInfoDatabase::class.java) {
                    if (MediaInfoDatabase.instance == null) {
                        // Using the application context keeps the database from holding a
                        // reference to a short-lived Activity.
                        val applicationContext = context.applicationContext
                        val builder = AppHelpers.buildRoomDatabase(applicationContext, MediaInfoDatabase::class.java, "nova_media_info")
                        builder.addCallback(MediaInfoDatabase.callback)
                        // Main-thread queries are allowed, so callers may query this database from
                        // the UI thread without Room rejecting it.
                        builder.allowMainThreadQueries()
                        MediaInfoDatabase.instance = builder.build()
                    }
                }
            }
            return MediaInfoDatabase.instance!!
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        /**
         * Pairs with wrapFailure: a Failure rethrows its stored exception, and any other value,
         * null included, returns normally.
         */
        @JvmStatic
        fun unwrapResult(result: Any?) {
            if (result is Failure) {
                throw result.exception
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String?, throwable: Exception?) {
            val logTag = makeLogTag(tag)
            // The log call runs only when the built tag is loggable at this level.
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, throwable)
            }
        }

        @JvmStatic
        fun logDebug(arg: Any?, tag: String, format: String) {
            val completedTag = makeLogTag(tag)
            // The message is formatted only after the loggability check passes, so disabled debug
            // logging skips the String.format cost.
            if (Log.isLoggable(completedTag, 3)) {
                Log.d(completedTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun makeLogTag(name: String): String {
            // Before API 26 the tag is cut to 23 characters because older releases reject longer
            // tags. Example: "TRuntime." plus "DownloadManagerService" is 31 characters and
            // becomes "TRuntime.DownloadManage".
            return if (Build.VERSION.SDK_INT < 26) {
                val preparedTag = "TRuntime.".plus(name)
                if (preparedTag.length > 23) preparedTag.substring(0, 23) else preparedTag
            } else {
                "TRuntime.".plus(name)
            }
        }


        // Builds a prefix trie over the given byte strings, encoded as an int array
        @JvmStatic
        fun buildOptions(vararg byteStrings: ByteString): ByteStringOptions {
            // okio's own Options.of builds the same prefix trie (the copied builder is not built)
            return ByteStringOptions.of(*byteStrings)
        }
    }
}
