/*
 * Imports an SRT file into a playing video and checks that its cue shows at the right time. The
 * player is opened on a local 8-second MP4. The test goes through the subtitle button, the track
 * list's import entry and the document picker. It answers the picker with the SRT file's URI, then
 * waits for the cue text on the video view.
 */
package app.subtitle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.mp4
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.openPlayer
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivityTest.Companion.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppRunner

@RunWith(AppRunner::class)
class SubtitleViewHandlerTest {
    @Test
    fun anImportedSrtShowsItsCueAtItsTime() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The video goes under the app's files directory, so no storage permission is needed to
        // read it.
        val video = File(app.filesDir, "talk.mp4").apply { writeBytes(mp4(seconds = 8)) }
        // The viewer's subtitle file, as a file manager hands it over.
        val srt = File(app.cacheDir, "talk.srt").apply {
            // The one cue runs from 2 s to 6 s.
            writeText("1\n00:00:02,000 --> 00:00:06,000\nHello from the test\n\n")
        }
        // Opens the player the way a view intent for video/mp4 would.
        val activity = openPlayer(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4")).get()
        val view = activity.binding.videoView

        // The subtitle button, the track list's "import" entry, and the system's file picker.
        activity.binding.ivVSubtitle.performClick()
        // The dialog's view is created asynchronously, so the taps wait for it.
        waitFor(what = "the subtitle dialog") { activity.subtitleDialog?.view != null }
        val dialog = activity.subtitleDialog!!
        dialog.requireView().findViewById<View>(R.id.label1_view).performClick()
        // The popup's single entry is the import action that opens the system picker.
        dialog.trackController.popup!!.contentView.findViewById<View>(R.id.subtitle_popwindow_layout_single_view).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Hands back the SRT file as the picker's result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(srt)))

        // Waits until playback reaches the cue and its text is set.
        waitFor(what = "the subtitle cue") { view.subtitleView?.text?.toString() == "Hello from the test" }
        assertTrue(view.subtitleView!!.isShown)
        // The cue lasts from 2000 to 6000 ms, and the range allows 100 ms either side; the message
        // reports the position if the check fails.
        assertTrue(view.getCurrentPosition().toString(), view.getCurrentPosition() in 1900..6100)
    }
}
