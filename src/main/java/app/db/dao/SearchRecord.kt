/*
 * Room entity for table search_record, holding one row per distinct search text, which is its
 * primary key, plus a creation time in milliseconds.
 */
package app.db.dao

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_record")
class  SearchRecord(
    @NonNull
    @PrimaryKey
    val text:String,
    @ColumnInfo
    val createTimeMillis:Long
){
    override fun toString(): String {
        return "SearchRecord(text='$text', createTimeMillis=$createTimeMillis)"
    }
}
