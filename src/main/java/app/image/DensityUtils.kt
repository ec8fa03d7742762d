package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

object DensityUtils {
    /**
     * Loads a media thumbnail into imageView: the downloaded file when there is one, else the
     * thumbnail URL, else the media URL itself. With none of them the view is left as it is.
     */
    @JvmStatic
    fun loadThumbnail(imageView: ImageView, thumbnailUrl: String?, localUri: String?, mediaUrl: String?) {
        val source = localUri ?: thumbnailUrl ?: mediaUrl ?: return
        Glide.with(imageView).load(source).into(imageView)
    }
}
