package app.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Decodes a media file's Uri (content:// or file://) into its thumbnail: the embedded picture of
 * an audio file (album art), else a video frame near the start. Null when the file has neither.
 */
class ThumbnailDecoder(private val glide: Glide) : ResourceDecoder<Uri, Bitmap> {

    override fun handles(source: Uri, options: Options): Boolean =
        source.scheme == "content" || source.scheme == "file"

    override fun decode(source: Uri, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        val retriever = MediaMetadataRetriever()
        try {
            if (source.scheme == "file") {
                retriever.setDataSource(source.path)
            } else {
                retriever.setDataSource(glide.context, source)
            }
            val picture = retriever.embeddedPicture
            val bitmap = if (picture != null) {
                BitmapFactory.decodeByteArray(picture, 0, picture.size)
            } else {
                retriever.getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    ?: retriever.frameAtTime
            }
            return BitmapResource.obtain(bitmap, glide.bitmapPool)
        } catch (e: RuntimeException) {
            return null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
