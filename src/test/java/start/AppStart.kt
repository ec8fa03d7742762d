/*
 * Builds each screen's activity with Robolectric from an intent and idles the main looper for 3 s
 * so its start-up work runs. It then reads and draws the decor view, and takes the activity's next
 * started intent as the following screen's intent. The loop stops after ten screens, when no
 * activity resolves for the intent, or when a screen starts nothing.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): starts the app as a tap on its launcher
 * icon would, or with -Dstart.uri=URI as a file manager's VIEW intent would, and follows each
 * activity it starts. Prints each screen's activity and visible texts, and saves a PNG of it
 * under target/screens/.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val uri = System.getProperty("start.uri").orEmpty()
        // With no start.uri the launcher intent is used. Otherwise a VIEW intent is built whose
        // type comes from the URI's extension; that type is null when the extension maps to none.
        var intent = if (uri.isEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            val type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri))
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), type)
        }
        val screens = File("target/screens").apply { mkdirs() }
        var count = 0
        while (count < 10) {
            // A null resolve ends the loop. The resolved class name is loaded reflectively so that
            // any of the app's activities can be built.
            val component = context.packageManager.resolveActivity(intent, 0)?.activityInfo ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.name) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            count++
            println("== Screen $count: ${type.name}")
            val root = activity.window.decorView
            texts(root).forEach { println("   $it") }
            // Two-digit numbering keeps the files sorted in visit order, e.g. screen 3, a
            // HomeActivity, saves as 03-HomeActivity.png.
            save(root, File(screens, "%02d-%s.png".format(count, type.simpleName)))
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE, a group included, drops itself
     * and its whole subtree, and blank TextViews add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun save(root: View, file: File) {
        // A view not yet laid out reports 0, which createBitmap rejects, so a 1080x1920 canvas is
        // used instead.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
