/*
 * Room entity for the bookmark table: one row per bookmark, keyed by a non-null string uuid, with
 * sort position.
 */
package app.data

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * updateTime defaults to construction time in Kotlin; the column default 0 applies only to raw SQL
 * inserts.
 */
@Entity(tableName = "bookmark")
data class Bookmark(
    @PrimaryKey @NonNull @JvmField val uuid: String,
    @JvmField var name: String? = null,
    @JvmField var url: String? = null,
    @ColumnInfo(name = "icon_url") @JvmField var iconUrl: String? = null,
    @ColumnInfo(name = "update_time", defaultValue = "0") @JvmField var updateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "0") @JvmField var order: Int = 0
)
