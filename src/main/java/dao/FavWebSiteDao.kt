package dao

import androidx.room.RoomDatabase
import free.video.downloader.converter.music.data.FavoriteBean

/**
 * The saved web sites (table fav_web_site of NovaDatabase).
 */
class FavWebSiteDao(private val database: RoomDatabase) {
    /** All saved sites, the latest first. */
    fun getFavoriteListSnapshot(): List<FavoriteBean> {
        val list = ArrayList<FavoriteBean>()
        database.query("SELECT `title`, `url`, `id` FROM `fav_web_site` ORDER BY `id` DESC", null).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(FavoriteBean(cursor.getString(0), cursor.getString(1), cursor.getLong(2)))
            }
        }
        return list
    }
}
