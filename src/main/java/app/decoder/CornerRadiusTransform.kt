/*
 * Rounds the corners of Glide-loaded bitmaps and keys the result by radius, so equals, hashCode
 * and the disk-cache key all change together when the radius does.
 */
package app.decoder

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Glide transformation that rounds the corners of a loaded bitmap by [radius] pixels. */
class CornerRadiusTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun equals(other: Any?): Boolean = other is CornerRadiusTransform && other.radius == radius

    /**
     * For radius 8 the hash is ID.hashCode() * 31 + 8.
     */
    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The radius is written as 4 big-endian bytes after the ID bytes, so radius 8 and radius
        // 16 get separate disk-cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    private companion object {
        const val ID = "app.decoder.CornerRadiusTransform"
        val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
