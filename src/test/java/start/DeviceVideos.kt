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

    /** Grants the video permission as the user's "Allow all" would, puts the two videos in two folders, starts Home. */
    fun startHome(): com.synerix.android.vidma.player.home.HomeActivity {
        freshTapFilter()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        FakeMediaStore.install()
        add("Camera", "beach.mp4", 5000, 640, 360, 2000)
        add("Movies", "city.mp4", 8000, 1280, 720, 1000)
        val home = org.robolectric.Robolectric.buildActivity(com.synerix.android.vidma.player.home.HomeActivity::class.java).setup().get()
        idle(3)
        return home
    }

    /**
     * A fresh process on a device: the app-wide tap filter starts afresh (the JVM keeps it
     * between the tests of a class, while each test's clock starts again).
     */
    fun freshTapFilter() {
        app.tls.ClickExtensions::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    fun videoTab(home: androidx.fragment.app.FragmentActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<app.video2.VideoFragment>().first()

    fun videoList(home: androidx.fragment.app.FragmentActivity) =
        videoTab(home).childFragmentManager.fragments.filterIsInstance<app.video2.RecentPlayFragment>().first()

    /** The names in the order the list shows them. */
    fun names(list: app.video2.VideoListFragment) =
        list.currentAdapter()!!.currentList.map { (it as app.media3.MediaInfo2).displayName }.filter { it.isNotEmpty() }

    /** The share the app last started: the system chooser's item type and its MediaStore name. */
    fun lastShare(): Pair<String?, String?> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val chooser = shadowOf(app).nextStartedActivity
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_CHOOSER, chooser?.action)
        val send = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(android.content.Intent.EXTRA_STREAM)!!
        return send.type to app.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)!!
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }

    /** The names in MediaStore now. */
    fun storeNames(): List<String> {
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        resolver.query(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), arrayOf("_display_name"), null, null, "_id")!!.use { c ->
            return generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    /** Clicks the view (or its clickable ancestor) that shows [text]. */
    fun click(root: View, text: String) {
        var v: View? = find(root, text) ?: error("no '$text' in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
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

    /** Taps the more button ([more] of the row's holder) of [name]'s row in [list], then the item [item] of the menu it opens in [owner]. */
    fun menu(owner: androidx.fragment.app.Fragment, list: androidx.recyclerview.widget.RecyclerView, name: String, item: Int,
             more: (androidx.recyclerview.widget.RecyclerView.ViewHolder) -> View) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { find(it, name) != null }
        more(list.getChildViewHolder(row)).performClick()
        idle(1)
        val dialog = owner.childFragmentManager.findFragmentByTag("ActionDialog") as app.dialog.MediaActionDialog
        dialog.requireView().findViewById<View>(item).performClick()
        idle(1)
    }
}
