/*
 * Implements many unrelated callback interfaces in one private class whose answers are mostly
 * fixed: timestamps pass through, install results are logged, a codec adapter is chosen by SDK
 * level, one sample read always gives the same result, and the file cache, digest and bitmap hooks
 * do nothing. The class keeps no fields of its own, so calls do not depend on each other or on
 * their order. The companion holds static helpers: a quiet close, a JSON codec whose encodeJson
 * and decodeJson recurse through maps and lists and carry Long values as typed wrapper objects,
 * and APK lookups in which findLibraryEntry and listLibraryAbis both scan the paths from
 * getApkPaths.
 */
package app.profileinstaller

// Library internals merged into ProfileInstallerBridge (androidx.profileinstaller diagnostics,
// ExoPlayer codec adapter factory and sample stream, Glide loaders/caches, ReLinker APK
// lookup, Firebase Functions JSON codec): not built, the served libraries are used. Moved here
// unchanged from ProfileInstallerBridge.kt, which keeps the app role (the theme pager's page
// transformer).

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import app.action.ActionHandler
import app.bitmap.BitmapStore
import app.buffer.DecoderInputBuffer
import app.cache.FileCache
import app.cache.Listener
import app.clock.Clock
import app.codec.CodecFactory
import app.codec.MediaCodecAdapter
import app.codec.MediaRequest
import app.codec.sync.SynchronousCodecFactory
import app.common.MediaLog
import app.common.MediaUtil
import app.compat.bridge.ComponentHolder
import app.data.ContentLoader
import app.database.DataFetcher
import app.database.LoadModel
import app.database.Loader
import app.database.LoaderContext
import app.database.LoaderFactory
import app.db.dao.OperationFuture
import app.decoder.ResourceDecoder
import app.diagnostics.ResultCallback
import app.digest.DigestUpdater
import app.format.ColorUtils
import app.imaging.BitmapCallbacks
import app.mime.MediaCodecUtil
import app.pager.CurrentPageHolder
import app.pool.PooledItem
import app.strings.DebugLog
import app.support.Decoder
import app.timing.TimeAdjuster
import app.view.walk.ViewHolderHelper
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import java.util.regex.Pattern
import java.util.zip.ZipFile
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Most overrides answer with a constant, their own input, a new object or nothing.
 * currentTimeMillis reads the system clock. Among the overrides, only onResultReceived and
 * createAdapter branch.
 */
private class ProfileInstallerBridgeLibraryParts() : ResultCallback, androidx.viewpager.widget.g_2, CodecFactory, Decoder, TimeAdjuster,
    FileCache, DigestUpdater, BitmapCallbacks, Loader, ResourceDecoder, Clock {

    /**
     * At API 30 and above, this builds a ViewHolderHelper and sets its view to d; below that, it
     * constructs a ComponentHolder. This instance keeps neither object.
     */
    constructor(d: View) : this() {
        if (Build.VERSION.SDK_INT >= 30) {
            ViewHolderHelper(9, d).view = d
        } else {
            ComponentHolder(9, d)
        }
    }

    /**
     * Returns the timestamp unchanged, so 1000 stays 1000.
     */
    override fun adjustTime(l: Long): Long {
        return l
    }

    /**
     * Codes 1 to 8, 10 and 11 have names; any other code, such as 9, logs an empty message. Codes
     * 6, 7 and 8 are logged at error level. There the cast needs serializable to be a Throwable or
     * null.
     */
    override fun onResultReceived(i: Int, serializable: Serializable?) {
        val s = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", s, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", s)
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(g: MediaRequest): MediaCodecAdapter {
        val a = MediaUtil.sdkInt
        // The asynchronous path through CurrentPageHolder is taken when MediaUtil.sdkInt is 31 or
        // more, after logging the track type name. For example, sdkInt 30 goes to
        // SynchronousCodecFactory.
        return if (a >= 23 && a >= 31) {
            val e = MediaCodecUtil.getTrackType(g.format.sampleMimeType)
            MediaLog.debug("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.trackTypeName(e))
            CurrentPageHolder(e).createAdapter(g)
        } else {
            SynchronousCodecFactory().createAdapter(g)
        }
    }

    /**
     * Each call returns a new PooledItem, and nothing is reused.
     */
    override fun create(): Any {
        return PooledItem()
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Returns null for every listener. putFile also ignores its input, so nothing stored is ever
     * found.
     */
    override fun getFile(e: Listener): File? {
        return null
    }

    override fun updateDigest(bs: ByteArray, o: Any?, digest: MessageDigest) {}

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Asks the LoaderContext for the loader from LoadModel to InputStream and wraps it in a new
     * LoaderFactory with 1.
     */
    override fun build(a: LoaderContext): DataFetcher {
        return LoaderFactory(a.getLoader(LoadModel::class.java, InputStream::class.java), 1)
    }

    override fun clear() {}

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Ignores c and i. On every call it sets f.flags to 4 and returns -4.
     */
    override fun readData(c: OperationFuture, f: DecoderInputBuffer, i: Int): Int {
        f.flags = 4
        return -4
    }

    override fun putFile(e: Listener, f: ActionHandler) {}

    override fun onBitmapDecoded(a: BitmapStore, bitmap: Bitmap) {}

    override fun maybeThrowError() {}

    /**
     * Reports 0 whatever count is asked for.
     */
    override fun skipData(l: Long): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is ignored and IOException from close is swallowed. Any other
            // exception still reaches the caller.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun decodeJson(o: Any?): Any? {
            if (o == null) {
                return null
            } else if (o is Number) {
                return o
            } else if (o is String) {
                return o
            } else if (o is Boolean) {
                return o
            } else if (o is JSONObject) {
                if (o.has("@type")) {
                    val s = o.optString("@type")
                    val s1 = o.optString("value")
                    if (s == "type.googleapis.com/google.protobuf.Int64Value") {
                        return try {
                            s1.toLong()
                        } catch (e: NumberFormatException) {
                            throw IllegalArgumentException(DebugLog.concat("Invalid Long format:", s1))
                        }
                    }
                    if (s == "type.googleapis.com/google.protobuf.UInt64Value") {
                        return try {
                            s1.toLong()
                        } catch (e: NumberFormatException) {
                            throw IllegalArgumentException(DebugLog.concat("Invalid Long format:", s1))
                        }
                    }
                }
                // Objects without a matching "@type" become a HashMap, built recursively. An
                // unknown "@type" string stays in the map as an ordinary entry.
                val map = HashMap<String, Any?>()
                for (s in o.keys()) {
                    val o1 = decodeJson(o.opt(s))
                    map[s] = o1
                }
                return map
            } else if (o is JSONArray) {
                // Elements are decoded recursively in index order into a new ArrayList.
                val list: MutableList<Any?> = ArrayList()
                var i_ = 0
                val n_ = o.length()
                while (i_ < n_) {
                    val o1 = decodeJson(o.opt(i_))
                    list.add(o1)
                    i_++
                }
                return list
            } else if (o != JSONObject.NULL) {
                throw IllegalArgumentException(ColorUtils.withPrefix(o, "Object cannot be decoded from JSON: "))
            } else return null
        }

        @JvmStatic
        fun encodeJson(o: Any?): Any? {
            // Long is checked before Number, so 42L becomes {"@type": "...Int64Value", "value":
            // "42"}, which decodeJson turns back into 42L. An Int 42 stays a plain number. Null
            // and JSONObject.NULL both become JSONObject.NULL.
            if (o == null || o === JSONObject.NULL) {
                return JSONObject.NULL
            } else if (o is Long) {
                val obj = JSONObject()
                try {
                    obj.put("@type", "type.googleapis.com/google.protobuf.Int64Value")
                    obj.put("value", o.toString())
                } catch (e: JSONException) {
                    throw RuntimeException("Error encoding Long.", e)
                }
                return obj
            } else if (o is Number) {
                return o
            } else if (o is String) {
                return o
            } else if (o is Boolean) {
                return o
            } else if (o is JSONObject) {
                // An existing JSONObject or JSONArray is returned as given, without walking its
                // contents.
                return o
            } else if (o is JSONArray) {
                return o
            } else if (o is Map<*, *>) {
                val obj = JSONObject()
                // Every key must be a String, and the first key that is not throws
                // IllegalArgumentException. Values are encoded recursively before being put.
                for (o1 in o.keys) {
                    val k = o1
                    if (k !is String) {
                        throw IllegalArgumentException("Object keys must be strings.")
                    }
                    val v = o[k]
                    val o1 = encodeJson(v)
                    try {
                        obj.put(k, o1)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                }
                return obj
            } else if (o is List<*>) {
                // List elements are encoded recursively and appended in order to a new JSONArray.
                val a = JSONArray()
                for (o1 in o as List<*>) {
                    a.put(encodeJson(o1))
                }
                return a
            } else if (o is JSONObject) {
                val obj = JSONObject()
                val keys = o.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    if (k == null) {
                        throw IllegalArgumentException("Object keys cannot be null.")
                    }
                    val v = o.opt(k)
                    val o1 = encodeJson(v)
                    try {
                        obj.put(k, o1)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                }
                return obj
            } else if (o is JSONArray) {
                val a = JSONArray()
                var i_ = 0
                val n_ = o.length()
                while (i_ < n_) {
                    a.put(encodeJson(o.opt(i_)))
                    i_++
                }
                return a
            } else throw IllegalArgumentException(ColorUtils.withPrefix(o, "Object cannot be encoded in JSON: "))
        }

        @JvmStatic
        fun findLibraryEntry(context: Context, ss: Array<String>, s: String, k1: ContentLoader): OperationFuture? {
            val ss1 = getApkPaths(context)
            for (s1 in ss1) {
                run {
                    var zipFile: ZipFile? = null
                    var ignored = 0
                    while (ignored < 5) {
                        try {
                            zipFile = ZipFile(File(s1), ZipFile.OPEN_READ)
                            break
                        } catch (e: IOException) {
                            ignored++
                        }
                    }
                    if (zipFile != null) {
                        var i = 0
                        while (i < 5) {
                            i++
                            for (s2 in ss) {
                                val s3 = "lib" + File.separatorChar + s2 + File.separatorChar + s
                                ContentLoader.log("Looking for %s in APK %s...", s3, s1)
                                val entry = zipFile.getEntry(s3)
                                if (entry != null) {
                                    val future = OperationFuture(11, false)
                                    future.first = zipFile
                                    future.second = entry
                                    return future
                                }
                            }
                        }
                        try {
                            zipFile.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
            return null
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun listLibraryAbis(context: Context, s: String): Array<String> {
            var zipFile: ZipFile
            // The pattern accepts lib/<one path segment>/<s> and captures the segment. For
            // example, the entry "lib/x86/libfoo.so" with s "libfoo.so" adds "x86". The value of s
            // is placed in the pattern as given.
            val pattern = Pattern.compile(
                "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" +
                        File.separatorChar + s,
            )
            // A HashSet merges ABIs found in several APKs into one entry, so the returned array
            // has no defined order.
            val set = HashSet<String>()
            val ss = getApkPaths(context)
            for (s1 in ss) {
                // APKs that fail to open are skipped, and the scan moves on to the next path.
                try {
                    zipFile = ZipFile(File(s1), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    continue
                }
                val enumeration = zipFile.entries()
                while (enumeration.hasMoreElements()) {
                    val matcher = pattern.matcher(enumeration.nextElement().name)
                    if (matcher.matches()) {
                        set.add(matcher.group(1)!!)
                    }
                }
                closeQuietly(zipFile)
            }
            return set.toTypedArray<String>()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // The base APK always comes first and the splits follow in their own order. For
            // example, two splits give an array of three paths. With no splits, or an empty split
            // list, the array holds only sourceDir.
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            if (splitSourceDirs != null && splitSourceDirs.size > 0) {
                val ss = Array<String>(splitSourceDirs.size + 1) { "" }
                ss[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, ss, 1, splitSourceDirs.size)
                return ss
            }
            return arrayOf<String>(applicationInfo.sourceDir)
        }
    }
}
