package app.ads2

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner

/**
 * The rules the ad layer rests on: each ad of the remote ad-id config becomes a wrapper of its own
 * format (the show filters pick interstitials by type 0, native ads by type 1, app-open by 5), an
 * entry without a type or id, or of an unknown type, gives none; interstitials keep their gap.
 */
@RunWith(AppRunner::class)
class AdFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun ad(type: String, id: String = "ca-app-pub-0/9") = JSONObject().put("type", type).put("id", id)

    @Test
    fun eachConfiguredAdTypeBecomesAWrapperOfItsFormat() {
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        // The host reports no memory, which the app takes for a low-end device; the config lets it have ads.
        values["bypass_config"] = """{"bypass_low_end_devices":false}"""

        assertEquals(0, AdFactory.createAd(context, ad("interstitial_admob"))!!.getAdType())
        assertEquals(1, AdFactory.createAd(context, ad("native_admob"))!!.getAdType())
        assertEquals(5, AdFactory.createAd(context, ad("open_admob"))!!.getAdType())
        assertNull(AdFactory.createAd(context, ad("native_admob", id = "")))
        assertNull(AdFactory.createAd(context, JSONObject().put("id", "ca-app-pub-0/9")))
        assertNull(AdFactory.createAd(context, ad("banner_unknown")))
    }

    @Test
    fun interstitialsKeepTheirGap() {
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        // No gap configured: 30 s.
        AdFactory.lastShowTime = System.currentTimeMillis() - 25_000
        assertFalse(AdFactory.isShowGapPassed())
        AdFactory.lastShowTime = System.currentTimeMillis() - 31_000
        assertTrue(AdFactory.isShowGapPassed())
        AdFactory.lastShowTime = 0
        assertTrue(AdFactory.isShowGapPassed())
        // A gap from remote config (read while none is held) replaces the 30 s.
        values["vp_interesting_ad_show_gap_ms"] = "60000"
        app.media2.GlobalConfig.lastActivationTime = 0
        AdFactory.lastShowTime = System.currentTimeMillis() - 31_000
        assertFalse(AdFactory.isShowGapPassed())
        AdFactory.lastShowTime = System.currentTimeMillis() - 61_000
        assertTrue(AdFactory.isShowGapPassed())
    }
}
