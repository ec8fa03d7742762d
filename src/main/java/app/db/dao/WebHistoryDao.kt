/*
 * Room DAO for web_history: it inserts rows, looks one up by url and lists all rows newest first
 * by createTimeMillis.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WebHistoryDao {
    /**
     * REPLACE overwrites a row whose url is already stored, so a revisit updates its title, icon
     * and time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: WebHistoryBean)

    @Query("SELECT * from web_history WHERE url=:url")
    fun queryByUrl(url:String): WebHistoryBean?

    @Query("SELECT * from web_history ORDER BY createTimeMillis DESC")
    fun getAll(): List<WebHistoryBean>
}
