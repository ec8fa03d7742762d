package videoconfig

import android.app.Application
import app.media2.MediaOperator

/**
 * Reads the video settings store set in VideoConfigInit once, off the main thread, and reports the
 * outcome to callback (App passes its MediaOperator, which logs and records a failure).
 */
internal class VideoConfigInitJob(private val app: Application, private val callback: MediaOperator) {
    suspend fun run() {
        try {
            val store = VideoConfigInit.configStore ?: return
            store.preferences.all
            VideoConfigInit.loaded = true
            callback.success()
        } catch (t: Throwable) {
            callback.failure(t)
        }
    }
}
