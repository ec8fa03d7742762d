/*
 * Room data access for bookmarks: writes, plus a list sorted by position that re-emits whenever
 * the table changes.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BookmarkDao {
    @Delete
    fun delete(bookmark: Bookmark)

    @Insert
    fun insert(vararg data: Bookmark)

    @Update
    fun update(bookmark: Bookmark)

    @Update
    fun updateAll(bookmark: MutableList<Bookmark>)

    /**
     * `order` is backquoted because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM Bookmark ORDER BY `order` ASC")
    fun observeAll(): LiveData<List<Bookmark>>
}
