/*
 * Keeps per-key ids in an LRU cache backed by shared preferences, so an id survives eviction and
 * restarts.
 */
package app.idcache

import android.util.LruCache
import androidx.core.content.edit
import com.synerix.android.appcontext.AppContextHolder
import java.util.Random

class IdCache(size: Int) : LruCache<Any, Any>(size) {
    // Returns the id stored for the key, creating and persisting a new one on first use.
    override fun create(key: Any): Any {
        val k = key as String
        val prefs = AppContextHolder.appContext!!.applicationContext.getSharedPreferences(prefsName, 0)
        // An empty stored string counts as absent and is replaced.
        var id = prefs.getString(k, null)?.takeIf { it.isNotEmpty() }
        if (id == null) {
            // Example: millis 5 and random 42 give "5042".
            id = (System.currentTimeMillis() * 1000 + Random().nextInt(1000)).toString()
            prefs.edit { putString(k, id) }
        }
        return id
    }
    /**
     * Each entry counts as one.
     */
    override fun sizeOf(key: Any, value: Any): Int = 1
    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {}
}
