package app.player.ui2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.tls.recordException
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a frame the stream player captured into the gallery, then plays the screenshot animation
 * on the player (ScreenshotAnimationTask). Called on the app-wide scope (NetworkStreamRunnable 0).
 */
internal suspend fun saveScreenshot(bitmap: Bitmap, activity: NetworkStreamActivity) {
    if (storeScreenshot(activity.applicationContext, bitmap)) {
        withContext(Dispatchers.Main) { ScreenshotAnimationTask(bitmap, activity).invokeSuspend() }
    }
}

/** The same for the local video player, whose animation is VideoOverlayAnimationTask (VideoPlayerTasks 0). */
internal suspend fun saveScreenshot(bitmap: Bitmap, activity: VidmaVideoActivity) {
    if (storeScreenshot(activity.applicationContext, bitmap)) {
        withContext(Dispatchers.Main) { VideoOverlayAnimationTask(bitmap, activity).invokeSuspend() }
    }
}

/**
 * Writes bitmap as a PNG into Pictures/Vidma through MediaStore (pending until written on API 29+).
 * Returns false, with the failure recorded, when the gallery refuses the entry or the write fails.
 */
private suspend fun storeScreenshot(context: Context, bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Vidma_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Vidma")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@runCatching false
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
        true
    }.getOrElse {
        recordException(it)
        false
    }
}
