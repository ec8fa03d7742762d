package core

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.zalsabex.android.mediaprovider.db.MediaInfoDatabase

/**
 * The application and the browser's database (visited pages and search texts), for code without
 * a Context at hand.
 */
object AppHolder {
    @JvmStatic
    fun getApp(): Application = app.core.AppHolder.getApp()

    @JvmStatic
    fun appContext(): Context = app.core.AppHolder.getAppContext()

    @Volatile
    private var database: MediaInfoDatabase? = null

    /** The browser database, opened on first use ("browser_media_provider"). */
    @JvmStatic
    fun getDatabase(context: Context): MediaInfoDatabase {
        database?.let { return it }
        synchronized(this) {
            return database ?: Room.databaseBuilder(context.applicationContext, MediaInfoDatabase::class.java, "browser_media_provider")
                .allowMainThreadQueries()
                .build()
                .also { database = it }
        }
    }
}
