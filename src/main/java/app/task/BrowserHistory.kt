package app.task

import android.content.Context
import android.graphics.Bitmap
import app.db.dao.WebHistoryBean
import app.db.dao.LimitedListCache
import com.synerix.android.vidma.player.App

import java.io.File
import java.io.FileOutputStream

/**
 * The browser history (table web_history of MediaInfoDatabase): a visited page's title and icon
 * are written there off the UI thread, and the newest entries are published to
 * LimitedListCache.historyLiveData.
 */
object BrowserHistory {
    /** Saves [icon] as a PNG in the app's cache and returns its path, or null. */
    fun saveIcon(context: Context, url: String, icon: Bitmap?): String? {
        icon ?: return null
        return try {
            val dir = File(context.cacheDir, "web_icons").apply { mkdirs() }
            val file = File(dir, Integer.toHexString(url.hashCode()) + ".png")
            FileOutputStream(file).use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Records a visit of [url]; a null title or icon path keeps what the entry had. */
    fun record(context: Context, url: String?, title: String?, iconPath: String?) {
        if (url.isNullOrEmpty()) return
        try {
            val dao = core.AppHolder.getDatabase(context).webHistoryDao()
            val old = dao.queryByUrl(url)
            val bean = WebHistoryBean(System.currentTimeMillis(), url, title ?: old?.title ?: "", iconPath ?: old?.iconLocalPath ?: "")
            dao.insert(bean)
            val all = ArrayList<Any?>(dao.getAll())
            App.instance?.mainHandler?.post { LimitedListCache.publishTopItems(all) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
