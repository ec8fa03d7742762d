package app.data

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 counts as unset, so inserting with 0 lets SQLite assign the next
 * id. SQL defaults apply only when an insert omits the column.
 */
@Entity
data class MediaSubtitle(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @NonNull val mediaId: Long,
    @NonNull val mediaUri: String,
    @NonNull val mediaLocalPath: String,
    @ColumnInfo(defaultValue = "") var displayName: String,
    @ColumnInfo(defaultValue = "") var downloadPath: String,
    var fileId: Long,
    var subtitleId: Long,
    @ColumnInfo(defaultValue = "0") var offsetMs: Int,
    @ColumnInfo(defaultValue = "0") var updateTime: Long
) {
    override fun toString(): String {
        return "MediaSubtitleBean(id=$id, mediaId=$mediaId, mediaUri=$mediaUri, mediaLocalPath=$mediaLocalPath, displayName=$displayName, downloadPath=$downloadPath, fileId=$fileId, " +
                "subtitleId=$subtitleId, offsetMs=$offsetMs, updateTime=$updateTime)"
    }
}
