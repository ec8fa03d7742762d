/*
 * Mutable media record whose equality and hash cover all sixteen properties, including the
 * selected flag. Changing selected or any other property changes both, so an instance stored in a
 * hash set or used as a map key must not be mutated there. toString prints most fields but leaves
 * out sourceType, flags and selected.
 */
package app.media3

import android.net.Uri
import android.text.TextUtils

class MediaInfo2 {
    var title: String = ""
    var displayName: String = ""
        set(value) {
            field = value
        }
    @JvmField
    var id: Long = 0
    var size: Long = 0
    var bucketName: String = ""
    var artist: String = ""
    var durationMs: Long = 0
    var mediaType: Int = 1
    var localPathString: String = ""
    /** The file path, as the player and the media dialogs read it. */
    val localPath: String
        get() = localPathString
    var mimeType: String = ""
    var album: String = ""
    var uri: Uri? = null
    var dataModify: String = ""
    var sourceType: Int = 0
    var flags: Int = 0
    var selected: Boolean = false

    /**
     * No-argument constructor: every property starts at its default and callers fill them in by
     * assignment.
     */
    constructor()

    /**
     * Only an empty artist falls back to "unknown"; whitespace-only names pass through as they
     * are.
     */
    fun artistName(): String = if (TextUtils.isEmpty(artist)) "unknown" else artist

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects both null and any other type in one check.
        if (javaClass != other?.javaClass) return false
        other as MediaInfo2
        if (title != other.title) return false
        if (displayName != other.displayName) return false
        if (id != other.id) return false
        if (size != other.size) return false
        if (bucketName != other.bucketName) return false
        if (artist != other.artist) return false
        if (durationMs != other.durationMs) return false
        if (mediaType != other.mediaType) return false
        if (localPathString != other.localPathString) return false
        if (mimeType != other.mimeType) return false
        if (album != other.album) return false
        if (uri != other.uri) return false
        if (dataModify != other.dataModify) return false
        if (sourceType != other.sourceType) return false
        if (flags != other.flags) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + bucketName.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + mediaType
        result = 31 * result + localPathString.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + album.hashCode()
        // A null uri contributes 0 instead of throwing.
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + dataModify.hashCode()
        result = 31 * result + sourceType
        result = 31 * result + flags
        // 961 = 31 * 31: one empty slot before the last field
        result = 961 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        // Two records that differ only in sourceType, flags or selected print identically.
        return "MediaInfo(title='$title', displayName='$displayName', id=$id, " +
                "size=$size, bucketName='$bucketName', artist='$artist', durationMs=$durationMs, " +
                "mediaType=$mediaType, localPath='$localPathString', mimeType='$mimeType', " +
                "album='$album', uri=$uri, dataModify='$dataModify')"
    }
}
