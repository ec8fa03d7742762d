package app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the play history (table "RecentlyPlay"): where a media item was left off
 * (playTimeMs of durationMs) and when. Java callers read the fields directly.
 */
@Entity(tableName = "RecentlyPlay")
data class RecentlyPlayBean(
    @PrimaryKey @ColumnInfo(name = "uuid") @JvmField var uuid: String,
    @ColumnInfo(name = "uri") @JvmField var uri: String,
    @ColumnInfo(name = "local_path") @JvmField var localPath: String,
    @ColumnInfo(name = "display_name") @JvmField var displayName: String,
    @ColumnInfo(name = "width") @JvmField var width: Int,
    @ColumnInfo(name = "height") @JvmField var height: Int,
    @ColumnInfo(name = "media_id") @JvmField var mediaId: Long,
    @ColumnInfo(name = "play_time_ms") @JvmField var playTimeMs: Long,
    @ColumnInfo(name = "duration_ms") @JvmField var durationMs: Long,
    @ColumnInfo(name = "update_time") @JvmField var updateTime: Long
)
