package app.dialog

import android.media.MediaMetadataRetriever
import app.file.splitExtension
import app.tls.throwOrReport

/** What the media info sheet reads from a file when MediaStore lacks it. */
class VideoMeta(val width: Int, val height: Int, val durationMs: Long, val extension: String)

/**
 * Reads width, height and duration of a local media file; the extension comes from the path
 * without its dot. Null when the file cannot be read.
 */
fun retrieveVideoInfo(path: String): VideoMeta? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        VideoMeta(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0,
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L,
            path.substringAfterLast('/').splitExtension().second.removePrefix("."),
        )
    } catch (t: Throwable) {
        t.throwOrReport()
        null
    } finally {
        retriever.release()
    }
}
