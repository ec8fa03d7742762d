package start

import android.content.ContentValues
import android.media.MediaFormat
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * Videos put on the test device as its media scanner would: a file under the external storage,
 * its MediaStore row (FakeMediaStore) and what the platform's MediaExtractor reads from it.
 */
object DeviceVideos {
    fun add(folder: String, name: String, durationMs: Long, width: Int, height: Int, modified: Long): Uri {
        val dir = File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }
        val file = File(dir, name)
        file.writeBytes(ByteArray(2048) { it.toByte() })
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.absolutePath), format, ByteArray(16))
        val values = ContentValues().apply {
            put("_display_name", name)
            put("title", name.substringBeforeLast('.'))
            put("_data", file.absolutePath)
            put("mime_type", "video/mp4")
            put("_size", file.length())
            put("date_modified", modified)
            put("duration", durationMs)
            put("bucket_display_name", folder)
            put("width", width)
            put("height", height)
            put("relative_path", "$folder/")
        }
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        return resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values)!!
    }

    /** Runs the main looper's due work, then waits for the app's background loads. */
    fun idle(seconds: Long = 1) {
        repeat(seconds.toInt() * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun find(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
