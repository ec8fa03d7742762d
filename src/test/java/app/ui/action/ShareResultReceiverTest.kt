/*
 * Checks that a share-result broadcast sent while the home tabs are shown gets logged. It must be
 * logged under the event named in the broadcast, along with the package of the chosen app. The
 * result is read back from the log messages under the "FirebaseAnalytics" tag.
 */
package app.ui.action

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.synerix.android.vidma.player.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppRunner

/**
 * The share-result receiver that the home tabs register while shown: the app a share went to is
 * logged under the event the share named.
 */
@RunWith(AppRunner::class)
class ShareResultReceiverTest {

    @Test
    fun shareTargetIsLoggedWhileTheHomeTabsAreShown() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs the pending main-thread work so the tabs are shown and the receiver is registered
        // before the broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle()
        // The package is set on the intent, so the broadcast is delivered to this app.
        home.sendBroadcast(
            Intent("app_global_share_action").setPackage(home.packageName)
                .putExtra("app_global_share_event", "vp_share_result")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose"))
        )
        // Delivery happens on the main looper, so it must be run before the logs are read.
        shadowOf(Looper.getMainLooper()).idle()
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // The message must start with the event name and contain share= followed by the chosen
        // package.
        assertTrue(logged.toString(), logged.any { it.startsWith("event vp_share_result") && it.contains("share=com.example.mail") })
    }
}
