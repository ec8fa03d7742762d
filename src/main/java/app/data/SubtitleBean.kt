package app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subtitle file known to the player (table "SubtitleBean"): a downloaded one keeps the ids of
 * the online search; an imported local file gets random negative ids. Java callers read the
 * fields directly.
 */
@Entity(tableName = "SubtitleBean")
data class SubtitleBean @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField var id: Long,
    @ColumnInfo(name = "display_name") @JvmField var displayName: String,
    @ColumnInfo(name = "download_path") @JvmField var downloadPath: String,
    @ColumnInfo(name = "file_id") @JvmField var fileId: Long,
    @ColumnInfo(name = "subtitle_id") @JvmField var subtitleId: Long,
    @ColumnInfo(name = "update_time") @JvmField var updateTime: Long = System.currentTimeMillis()
)
