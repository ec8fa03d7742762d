package core

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions

/**
 * The app's default Glide request options: thumbnails are decoded as RGB_565, half the memory of
 * ARGB_8888.
 */
object ImageConfig {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
}
