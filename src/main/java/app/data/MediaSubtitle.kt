/*
 * Room entity storing a subtitle picked for a media item, linked to it by media id, URI and local
 * path, with a playback offset in milliseconds and a timestamp.
 */
package app.data

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must use the table name MediaSubtitleBean, not the class name; an id of 0 on insert lets
 * SQLite assign the next value.
 */
@Entity(tableName = "MediaSubtitleBean")
data class MediaSubtitle(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @ColumnInfo(name = "media_id") @NonNull @JvmField val mediaId: Long,
    @ColumnInfo(name = "media_uri") @NonNull @JvmField val mediaUri: String,
    @ColumnInfo(name = "media_local_path") @NonNull @JvmField val mediaLocalPath: String,
    @ColumnInfo(name = "display_name", defaultValue = "") @JvmField var displayName: String,
    @ColumnInfo(name = "download_path", defaultValue = "") @JvmField var downloadPath: String,
    @ColumnInfo(name = "file_id") @JvmField var fileId: Long,
    @ColumnInfo(name = "subtitle_id") @JvmField var subtitleId: Long,
    @ColumnInfo(name = "offset_ms", defaultValue = "0") @JvmField var offsetMs: Int,
    @ColumnInfo(name = "update_time", defaultValue = "0") @JvmField var updateTime: Long
) {
    /**
     * Replaces the generated data-class toString so it prints MediaSubtitleBean; its field list
     * must be updated by hand when columns change.
     */
    override fun toString(): String {
        return "MediaSubtitleBean(id=$id, mediaId=$mediaId, mediaUri=$mediaUri, mediaLocalPath=$mediaLocalPath, displayName=$displayName, downloadPath=$downloadPath, fileId=$fileId, " +
                "subtitleId=$subtitleId, offsetMs=$offsetMs, updateTime=$updateTime)"
    }
}
