package app.data

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows inserted through SQL without these columns get 0, while objects built in Kotlin default
 * updateTime to the current time.
 */
@Entity
data class Bookmark(
    @PrimaryKey @NonNull val uuid: String,
    var name: String? = null,
    var url: String? = null,
    var iconUrl: String? = null,
    @ColumnInfo(defaultValue = "0") var updateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "0") var order: Int = 0
)
