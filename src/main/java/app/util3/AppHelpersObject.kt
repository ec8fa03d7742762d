package app.util3

import android.content.Context
import android.content.pm.PackageManager
import app.analytics2.LinkType
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The helpers that callers reach as `AppHelpers.name(...)` (Kotlin and Java alike). The log-level
 * checks follow the file's own isAtLeastTwo: a level passes when it is 2 (Log.VERBOSE) or higher.
 */
object AppHelpers {

    /** Opens WebMainActivity on [inputUrl] (http/https only), as AppHelpersWaiting's Context.openWebUrl. */
    @JvmStatic
    fun openWebUrl(context: Context, fromUrl: String?, inputUrl: String?) {
        if (!inputUrl.isNullOrEmpty() && android.webkit.URLUtil.isNetworkUrl(inputUrl)) {
            val intent = android.content.Intent(context, free.video.downloader.converter.music.main.WebMainActivity::class.java)
            intent.putExtra("from_url", fromUrl)
            intent.putExtra("input_url", inputUrl)
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun isAtLeastTwo(i: Int): Boolean = i >= 2

    // The detect-success analytics events of AppHelpers.kt, for callers that reach them here.
    @JvmStatic
    fun sendNewDetectSuccess(fromType: LinkType, url: String?) = app.util3.sendNewDetectSuccess(fromType, url)

    @JvmStatic
    fun isLoggable(i: Int): Boolean = isAtLeastTwo(i)

    @JvmStatic
    fun isAtLeast(i: Int): Boolean = isAtLeastTwo(i)

    @JvmStatic
    fun isLogEnable(i: Int): Boolean = isAtLeastTwo(i)

    @JvmStatic
    fun isLogEnabled(i: Int): Boolean = isAtLeastTwo(i)

    // Initial capacity for a hash map meant to hold this many entries; negative values are returned unchanged.
    @JvmStatic
    fun expandCapacity(size: Int): Int = when {
        size < 0 -> size
        size < 3 -> size + 1
        size < 1073741824 -> (size / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    // Pairs are put in array order, so for a repeated key the last value wins.
    @JvmStatic
    fun <K, V> putAllPairs(map: MutableMap<K, V>, pairs: Array<out Pair<K, V>>) {
        for ((key, value) in pairs) {
            map[key] = value
        }
    }

    // Zero pairs give emptyMap(); otherwise a LinkedHashMap in the given order.
    @JvmStatic
    fun <K, V> pairsToLinkedMap(vararg pairs: Pair<K, V>): Map<K, V> = when (pairs.size) {
        0 -> emptyMap()
        else -> LinkedHashMap<K, V>(expandCapacity(pairs.size)).apply { putAllPairs(this, pairs) }
    }

    // The same for the app's untyped Pair2 (Java callers building header maps).
    @JvmStatic
    fun pairsToLinkedMap(vararg pairs: app.util2.Pair2): Map<Any?, Any?> =
        pairsToLinkedMap(*Array(pairs.size) { Pair(pairs[it].first, pairs[it].second) })

    // Returns "" when the key is absent, the app has no metadata bundle or the lookup throws.
    @JvmStatic
    fun getMetaDataString(context: Context, key: String): String {
        var result = ""
        try {
            result = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData.getString(key) ?: result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun <T : RoomDatabase> buildRoomDatabase(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)

    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}
