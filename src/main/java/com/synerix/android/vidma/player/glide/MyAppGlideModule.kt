/*
 * Glide app module that registers ThumbnailDecoder for turning a Uri into a Bitmap. It also makes
 * ImageConfig's default options the base options for every Glide request.
 */
package com.synerix.android.vidma.player.glide

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import core.ImageConfig
import app.decoder.ThumbnailDecoder
import app.util3.AppHelpers
import com.bumptech.glide.module.AppGlideModule

class MyAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        if (AppHelpers.isLoggable(Log.INFO)) {
            Log.i(TAG, "method->registerComponents")
        }
        // append puts this decoder in the "Bitmap" bucket after decoders registered earlier for
        // the same types. Glide tries those earlier decoders first.
        registry.append(
            "Bitmap",
            Uri::class.java, Bitmap::class.java, ThumbnailDecoder(glide)
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (AppHelpers.isLoggable(Log.VERBOSE)) {
            Log.v(TAG, "applyOptions")
        }
        val options = ImageConfig.defaultOptions()
        // Supplies the app-wide default request options to Glide
        builder.setDefaultRequestOptions(options)
    }

    companion object {
        private const val TAG = "MyAppGlideModule"
    }
}
