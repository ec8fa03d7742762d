/*
 * Reports link-detection and reveal analytics events and supplies small map, array, enum and
 * media-size helpers. The send functions first drop Pinterest URLs that are not pin pages, then
 * pick event names by the LinkType ordinal. Most of them also log a shared "all" event after the
 * per-type one. The map builders size their tables with expandCapacity and fill them through
 * putAll2. getUriSize sends media-store content URIs to queryMediaSize and reads other content
 * URIs through a file descriptor.
 */
package app.util3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import app.analytics2.AnalyticsLogger
import app.analytics2.LinkType
import app.util.UrlMatchers
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Collections
import java.util.regex.Pattern
import kotlin.enums.EnumEntries
import kotlin.math.min

// The numeric branches below follow the declaration order of LinkType.
fun sendNewDetectSuccess(fromType: LinkType, url: String?) {
    // Pinterest URLs without a /pin/<digits> path log nothing, e.g. a Pinterest search page.
    if (getPinterestSkipNotSupportUrl(url)) return
    val link = UrlMatchers.extractHost(url)
    // Ordinals 0, 1, 3, 4 and 5 fall through to the aggregate event below; ordinal 2 returns after
    // its own event, and ordinal 6 returns without logging anything.
    when (fromType.ordinal) {
        0 -> {
            val b = Bundle()
            b.putString("site", link)
            b.putString("isLink", url)
            AnalyticsLogger.logEvent(
                b, "new_detect_success"
            )
        }

        1 -> {
            val b = Bundle()
            b.putString("site", link)
            b.putString("isLink", url)
            AnalyticsLogger.logEvent(
                b, "fit_new_detect_success"
            )
        }

        2 -> {
            val b = Bundle()
            b.putString("site", link)
            b.putString("isLink", url)
            AnalyticsLogger.logEvent(
                b, "fit2_new_detect_success"
            )
            return
        }

        3 -> {
            val b = Bundle()
            b.putString("site", link)
            b.putString("isLink", url)
            // Only ordinal 3 is tagged "front page"; ordinals 4 and 5 are tagged "web".
            b.putString("from", "front page")
            AnalyticsLogger.logEvent(
                b, "fit3_new_detect_success"
            )
        }

        4 -> {
            val b = Bundle()
            b.putString("site", link)
            b.putString("isLink", url)
            b.putString("from", "web")
            AnalyticsLogger.logEvent(
                b, "fit4_new_detect_success"
            )
        }

        5 -> {
            val b = Bundle()
            b.putString("site", link)
            b.putString("isLink", url)
            b.putString("from", "web")
            AnalyticsLogger.logEvent(
                b, "fit5_new_detect_success"
            )
        }

        6 -> return
        else -> throw NoWhenBranchMatchedException()
    }
    // A call that reaches here logs two events: the per-type one above and this aggregate one.
    val b = Bundle()
    b.putString("site", link)
    b.putString("isLink", url)
    AnalyticsLogger.logEvent(
        b, "all_new_detect_success"
    )
}

public inline fun <K, V> HashMap<K, V>.putAll2(pairs: Array<out Pair<K, V>>): Unit {
    // Pairs are put in array order, so when a key repeats, the later value replaces the earlier
    // one.
    for ((key, value) in pairs) {
        put(key, value)
    }
}

inline fun isAtLeastTwo(i: Int): Boolean {
    return i >= 2
}

fun sendNewDetectTrigger(fromType: LinkType, url: String?) {
    if (getPinterestSkipNotSupportUrl(url)) return
    val link = UrlMatchers.extractHost(url)
    // Ordinals 3, 4 and 5 share one event name and differ only by "from". Ordinals 2 and 6 log
    // nothing, not even the aggregate event.
    when (fromType.ordinal) {
        0 -> {
            val b = Bundle()
            b.putString("site", link)
            AnalyticsLogger.logEvent(
                b, "new_detect_trigge"
            )
        }

        1 -> {
            val b = Bundle()
            b.putString("site", link)
            AnalyticsLogger.logEvent(
                b, "fit_new_detect_trigge"
            )
        }

        2, 6 -> return
        3, 4, 5 -> {
            val b = Bundle()
            b.putString("site", link)
            // Only LINK_SERVER gets "front page"; the other two types in this branch get "web".
            b.putString("from", if (fromType == LinkType.LINK_SERVER) "front page" else "web")
            AnalyticsLogger.logEvent(
                b, "fit3_new_detect_trigge"
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }
    val b = Bundle()
    b.putString("site", link)
    AnalyticsLogger.logEvent(
        b, "all_new_detect_trigge"
    )
}

fun <K, V> pairsToMap(pairs: ArrayList<Pair<K, V>>): Map<K, V> {
    // An empty list gives an empty map and one pair gives an immutable singleton. Larger lists
    // give an insertion-ordered map in which a repeated key keeps its last value, e.g. 4 pairs
    // make capacity 4/0.75+1 = 6.
    return when (pairs.size) {
        0 -> {
            emptyMap()
        }

        1 -> {
            pairs[0].toMap()
        }

        else -> {
            val mTo = LinkedHashMap<K, V>(pairs.size.expandCapacity())
            for (pair in pairs) {
                mTo.put(pair.first, pair.second)
            }
            mTo
        }
    }
}

/**
 * Calling next() on an empty map's iterator throws NoSuchElementException; otherwise the result
 * holds only the first entry in insertion order.
 */
fun <K, V> LinkedHashMap<K, V>.firstEntryAsMap(): Map<K, V> = entries.iterator().next().let {
    Collections.singletonMap(it.key, it.value)
}

// The numeric branches below follow the declaration order of LinkType.
fun LinkType.getClickRevealEvent(): String {
    // Each ordinal gets a fixed event name; any other ordinal throws.
    return when (ordinal) {
        0 -> "action_click_reveal"
        1 -> "action_fit_click_reveal"
        2 -> "action_fit2_click_reveal"
        3 -> "action_fit4_click_reveal"
        4 -> "action_fit3_click_reveal"
        5 -> "action_fit6_click_reveal"
        6 -> "action_fit5_click_reveal"
        else -> throw NoWhenBranchMatchedException()
    }
}

fun sendClickReveal(fromType: LinkType, url: String?) {
    if (getPinterestSkipNotSupportUrl(url)) return
    val name = fromType.getClickRevealEvent()
    val link = UrlMatchers.extractHost(url)
    // Each event gets its own Bundle with the same site and URL keys.
    Bundle().run {
        putString("site", link)
        putString("isLink", url)
        AnalyticsLogger.logEvent(this, name)
    }
    Bundle().run {
        putString("site", link)
        putString("isLink", url)
        AnalyticsLogger.logEvent(this, "action_all_click_reveal")
    }
}


fun logOmidError(str: String, exception: Exception) {
    Log.e("OMIDLIB", str, exception)
}

/**
 * A negative size throws. Otherwise the result is padded with zeros or truncated: size 3 to 5
 * copies 3 values and leaves 2 zeros, and size 3 to 2 keeps the first 2.
 */
fun resizeFloatArray(original: FloatArray, newSize: Int): FloatArray {
    if (newSize < 0) {
        throw IllegalArgumentException()
    }
    val length = original.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val end = min(newSize, length)
    val result = FloatArray(newSize)
    System.arraycopy(original, 0, result, 0, end)
    return result
}

/**
 * The suppression lets this call the standard library's non-public factory that wraps an array as
 * EnumEntries.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = kotlin.enums.enumEntries(entries)

/**
 * For a file URI, the length is 0 when the path is null. File.length() also gives 0 for a missing
 * file. Schemes other than file and content give 0.
 */
fun getUriSize(context: Context, uri: Uri): Long {
    when (uri.scheme) {
        "file" -> {
            val file = uri.path?.let { File(it) }
            return file?.length() ?: 0
        }

        "content" -> {
            // A prefix check on the string form matches item URIs under each external media
            // collection.
            if (uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                return queryMediaSize(context, uri)
            } else if (uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
                return queryMediaSize(context, uri)
            } else if (uri.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) {
                return queryMediaSize(context, uri)
            } else {
                try {
                    // A null descriptor or an IOException falls through to the final return of 0.
                    context.contentResolver.openFileDescriptor(uri, "r")?.let { pDF ->
                        val fdLength = pDF.statSize
                        // The descriptor is closed before its size is returned.
                        pDF.close()
                        return fdLength
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        else -> {
            return 0
        }
    }
    return 0
}

fun queryMediaSize(context:Context,uri: Uri):Long{
    val projection = arrayOf(MediaStore.MediaColumns.SIZE)
    // Only the SIZE column of the first row is read; a null cursor or an empty result gives 0.
    val cursor = context.contentResolver.query(uri, projection, null, null, null)
    cursor?.use {
        if (it.moveToFirst()) {
            // Throws IllegalArgumentException if the provider leaves out the SIZE column.
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val fileSize = it.getLong(columnIndex)
            it.close()
            return fileSize
        }
    }
    return 0
}


fun HashMap<String, Any>.getOrThrow(key: String): Any? {
    val value = this[key]
    // containsKey is checked only for null values, so a key mapped to null returns null instead of
    // throwing.
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    return value
}


fun <K, V> pairsToHashMap(vararg pairs: Pair<K, V>): HashMap<K, V> {
    // Pre-sized so the pairs fit without a resize, e.g. 3 pairs give capacity 3/0.75+1 = 5.
    val map = HashMap<K, V>(pairs.size.expandCapacity())
    map.putAll2(pairs)
    return map
}

fun typeToIndex(type: Int): Int {
    // Maps a single power-of-two flag to its bit position, e.g. 8 = 2^3 gives 3. A combined value
    // such as 3 throws.
    when (type) {
        1 -> return 0
        2 -> return 1
        4 -> return 2
        8 -> return 3
        16 -> return 4
        32 -> return 5
        64 -> return 6
        128 -> return 7
        256 -> return 8
        512 -> return 9
        else -> {
            throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }
    }
}

fun getPinterestSkipNotSupportUrl(url: String?): Boolean {
    val host = UrlMatchers.extractHost(url)
    // A null host, or one without "pinterest", returns false and the event is allowed.
    if (host?.contains("pinterest") == true) {
        // The match is case-insensitive and find() searches anywhere in the URL. The \b makes the
        // pin id's digit run end at a word boundary.
        val pattern = Pattern.compile("https?://www\\.pinterest\\.com\\/pin\\/\\d+\\b", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(url?:"")
        return !matcher.find()
    }
    return false
}

// The numeric branches below follow the declaration order of LinkType.
fun sendRevealSuccess(url: String?, from: LinkType, k: Int) {
    if (getPinterestSkipNotSupportUrl(url)) return
    val host = UrlMatchers.extractHost(url)
    // Only ordinals 0, 1 and 6 log here; every other ordinal returns before the repeat check.
    when (from.ordinal) {
        0 -> {
            Bundle().run {
                putString("site", host)
                AnalyticsLogger.logEvent(this, "reveal_success")
            }
        }

        1 -> {
            Bundle().run {
                putString("site", host)
                AnalyticsLogger.logEvent(this, "fit_reveal_success")
            }
        }

        6 -> {
            Bundle().run {
                putString("site", host)
                AnalyticsLogger.logEvent(this, "fit_unite_reveal_success")
            }
        }

        else -> return
    }
    // A second event is logged only when k is above 1.
    if (k > 1) {
        Bundle().run {
            putInt("site", k)
            putString("isLink", host)
            AnalyticsLogger.logEvent(this, "new_detect_trigge_again_success")
        }
    }
}

// Initial capacity for a hash map meant to hold this many entries; negative values are returned unchanged.
fun Int.expandCapacity(): Int = when {
    this < 0 -> this
    this < 3 -> this + 1 // 0 -> 1, 1 -> 2, 2 -> 3
    // For example, 6 entries give 6/0.75+1 = 9, and 3 give 5.
    this < 1073741824 -> (this / 0.75f + 1.0f).toInt()
    else -> Int.MAX_VALUE
}



/**
 * The result is an immutable single-entry map.
 */
fun <K, V> Pair<K, V>.toMap(): Map<K, V> = Collections.singletonMap(first, second)


inline fun <K, V> pairsToLinkedMap(vararg pairs: Pair<K, V>): Map<K, V> {
    // Any non-empty input gives an insertion-ordered map in which a later duplicate key wins.
    return when (pairs.size) {
        0 -> emptyMap()
        else -> LinkedHashMap<K, V>(pairs.size.expandCapacity()).apply { putAll2(pairs) }
    }
}

