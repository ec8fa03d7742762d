package free.video.downloader.converter.music.model

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FavWebSiteDao

/**
 * The downloader's database of saved web sites (table fav_web_site); NovaDatabase_Impl is its
 * Room implementation.
 */
abstract class NovaDatabase : RoomDatabase() {
    abstract fun getFavWebSiteDao(): FavWebSiteDao

    fun favWebSiteDao(): FavWebSiteDao = getFavWebSiteDao()

    companion object {
        @Volatile
        private var instance: NovaDatabase? = null

        /** The database, opened on first use ("nova_db"); null when it cannot be opened. */
        @JvmStatic
        fun get(context: Context): NovaDatabase? {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: try {
                    Room.databaseBuilder(context.applicationContext, NovaDatabase::class.java, "nova_db")
                        .allowMainThreadQueries()
                        .build()
                        .also { instance = it }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
