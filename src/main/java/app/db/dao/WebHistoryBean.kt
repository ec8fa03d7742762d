/*
 * Room entity for table web_history, keyed by url so that each page is one row. Its time, title
 * and icon path are mutable and exposed as plain JVM fields.
 */
package app.db.dao

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "web_history")
class  WebHistoryBean(
    @ColumnInfo
    @JvmField var createTimeMillis:Long,
    @NonNull
    @PrimaryKey
    @JvmField val url:String,
    @ColumnInfo
    @JvmField var title:String,
    @ColumnInfo
    @JvmField var iconLocalPath:String
){
    override fun toString(): String {
        return "WebHistoryBean(url='$url', title='$title', iconLocalPath='$iconLocalPath', createTimeMillis=$createTimeMillis)"
    }
}
