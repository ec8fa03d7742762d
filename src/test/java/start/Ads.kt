package start

import android.os.Handler
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What a remote-config fetch would bring for a user who is not premium: the ads of [idConfig]
 * (player_ad_id_configV2's id_config) at the [placements], loaded from the first open. The host
 * reports no memory, which the app takes for a low-end device; the config lets it have ads.
 */
fun remoteAdConfig(idConfig: String, placements: String) {
    @Suppress("UNCHECKED_CAST")
    val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
        .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    values["player_ad_id_configV2"] = """{"id_config":$idConfig}"""
    values["player_ad_control_configV2"] = """{"placements":$placements}"""
    values["key_vp_load_ad_first_open"] = "true"
    values["bypass_config"] = """{"bypass_low_end_devices":false}"""
}

/** The app's start as a user with ads: FirstActivity opens HomeActivity, which is set up; FirstActivity is closed. */
fun launchHome(): ActivityController<HomeActivity> {
    val launch = Robolectric.buildActivity(FirstActivity::class.java).setup()
    // The consent check runs on a coroutine; the home screen prepares its ads only once it is done.
    waitFor("the consent check") { ads.ConsentState.initialized }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    val homeIntent = shadowOf(launch.get()).nextStartedActivity
    assertEquals(HomeActivity::class.java.name, homeIntent.component!!.className)
    val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup()
    launch.pause().stop().destroy()
    return home
}

/**
 * Runs the main looper a second at a time (the SDK start-up and the load run on coroutines and
 * timers, DataStore on IO) until the first ad at [placement] is loaded or [timeoutMs] has passed;
 * returns that ad, loaded or not.
 */
fun loadedAd(placement: String, timeoutMs: Long): app.ads.admob.AdWrapper? {
    val end = System.currentTimeMillis() + timeoutMs
    while (app.ads2.AdFactory.adsByPlacement[placement]?.firstOrNull()?.isReady() != true && System.currentTimeMillis() < end) {
        // A device's looper runs the queued idle handlers (which load the ads) after its next
        // message; the paused looper runs them only when it dispatches one, so one is posted.
        Handler(Looper.getMainLooper()).post { }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(50)
    }
    return app.ads2.AdFactory.adsByPlacement[placement]?.firstOrNull()
}
