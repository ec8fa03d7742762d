package store

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored video settings ("video_config" preferences) of the application.
 */
class VideoConfigStore(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("video_config", Context.MODE_PRIVATE)
}
