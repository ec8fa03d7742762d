package app.ads2

import android.os.Looper
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppRunner
import start.launchHome
import start.loadedAd
import start.remoteAdConfig

/**
 * The app-open ad on return to the foreground, for a user who is not premium: the launch checks
 * consent (UMP stand-in), leaving the app prepares the ads that remote config names (the AdMob
 * stand-in loads them), coming back opens FirstActivity on the ad channel, whose ad is shown and
 * dismissed, and FirstActivity then closes over the home screen the user came back to.
 */
@RunWith(AppRunner::class)
class AppLifecycleTrackerTest {

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun returningToTheAppShowsTheAppOpenAdThroughFirstActivity() {
        // A new process: no activity of an earlier test in this JVM counts as started.
        AppLifecycleTracker.activeCount = 0
        // What a remote-config fetch would bring: one interstitial, placed for the return to the app.
        remoteAdConfig("""{"inter_back":{"type":"interstitial_admob","id":"ca-app-pub-0/1"}}""", """{"return_homepage_back_front":["inter_back"]}""")
        // The home screen's resume prepares the configured ads once the queue is idle.
        val home = launchHome()
        // The SDK start-up runs on coroutines (DataStore writes on IO): wait for it to finish.
        val deadline = System.currentTimeMillis() + 60_000
        do { idle(1); Thread.sleep(50) } while ((ads.ConsentState.initDone || ads.ConsentState.lastCheckMillis == 0L) && System.currentTimeMillis() < deadline)
        // The user leaves the app: the ad for the return is loaded.
        home.pause().stop()
        idle(3)
        val ad = loadedAd("return_homepage_back_front", 60_000)
        assertNotNull(ad)
        assertTrue(ad!!.isReady())

        // The user comes back to the home screen.
        while (shadowOf(home.get()).nextStartedActivity != null) Unit
        home.restart()
        val adIntent = shadowOf(home.get()).nextStartedActivity
        assertEquals(FirstActivity::class.java.name, adIntent.component!!.className)
        assertEquals("channel_ad_back_home", adIntent.getStringExtra("channel_key"))

        val adScreen = Robolectric.buildActivity(FirstActivity::class.java, adIntent).setup().get()
        idle(2)
        // The ad was shown and dismissed; FirstActivity closes without opening home again.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.any { it.startsWith("event ad_show_success") && it.contains("ca-app-pub-0/1") })
        assertTrue(events.any { it.startsWith("event ad_close_c") && it.contains("return_homepage_back_front") })
        assertTrue(adScreen.isFinishing)
        assertNull(shadowOf(adScreen).nextStartedActivity)
    }
}
