package app.media2

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import perf.PipState

/**
 * Glide's default request options for the app's images: 4 bytes a pixel where PiP is enabled
 * (a device with memory to spare), RGB_565 otherwise.
 */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().format(
        if (PipState.isEnabled) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565
    )
}
