package app.ads2

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.iap.IapActivity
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

/**
 * The app-open ad on return to the foreground, for a user who is not premium: the launch checks
 * consent (UMP stand-in), leaving the app prepares the ads that remote config names (the AdMob
 * stand-in loads them), coming back opens FirstActivity on the ad channel, whose ad is shown and
 * dismissed, and FirstActivity then closes over the screen the user came back to.
 */
@RunWith(AppRunner::class)
class AppLifecycleTrackerTest {

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun returningToTheAppShowsTheAppOpenAdThroughFirstActivity() {
        // What a remote-config fetch would bring: one interstitial, placed for the return to the app.
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        values["player_ad_id_configV2"] = """{"id_config":{"inter_back":{"type":"interstitial_admob","id":"ca-app-pub-0/1"}}}"""
        values["player_ad_control_configV2"] = """{"placements":{"return_homepage_back_front":["inter_back"]}}"""
        values["key_vp_load_ad_first_open"] = "true"
        // The host reports no memory, which the app takes for a low-end device; the config lets it have ads.
        values["bypass_config"] = """{"bypass_low_end_devices":false}"""
        ShadowLog.stream = System.out

        val launch = Robolectric.buildActivity(FirstActivity::class.java).setup()
        idle(3)
        assertTrue(launch.get().isFinishing)
        // DEBUG stand-in for the home screen's resume until HomeActivity starts here.
        val home = Robolectric.buildActivity(IapActivity::class.java).setup()
        android.os.Looper.myQueue().addIdleHandler(app.ads.AdLoadIdleHandler(1, listOf("general_interstitial", "download_interstitial")))
        launch.pause().stop().destroy()
        idle(3)
        println("consent " + ads.ConsentState.initialized + " ads " + AdFactory.adsById + " placements " + AdFactory.adsByPlacement)
        println("count before stop " + AppLifecycleTracker.activeCount + " last " + ads.ConsentState.lastCheckMillis + " initDone " + ads.ConsentState.initDone)
        home.pause().stop()
        println("count after stop " + AppLifecycleTracker.activeCount)
        idle(3)
        val ad = AdFactory.adsByPlacement["return_homepage_back_front"]?.firstOrNull()
        assertNotNull(ad)
        assertTrue(ad!!.isReady())

        // The user comes back to a screen of the app.
        val screen = Robolectric.buildActivity(IapActivity::class.java).setup().get()
        val adIntent = shadowOf(screen).nextStartedActivity
        assertEquals(FirstActivity::class.java.name, adIntent.component!!.className)
        assertEquals("channel_ad_back_home", adIntent.getStringExtra("channel_key"))

        val adScreen = Robolectric.buildActivity(FirstActivity::class.java, adIntent).setup().get()
        idle(2)
        // The ad was shown and dismissed; FirstActivity closes without opening home again.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        events.forEach { println("analytics: $it") }
        assertTrue(events.any { it.startsWith("event ad_show_success") && it.contains("ca-app-pub-0/1") })
        assertTrue(events.any { it.startsWith("event ad_close_c") && it.contains("return_homepage_back_front") })
        assertTrue(adScreen.isFinishing)
        assertNull(shadowOf(adScreen).nextStartedActivity)
    }
}
