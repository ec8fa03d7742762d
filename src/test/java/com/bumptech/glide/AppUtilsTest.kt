package com.bumptech.glide

import android.os.Looper
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.synerix.android.vidma.player.setting.SettingActivityTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppRunner

/**
 * The app's analytics calls (AppUtils.logEvent, logEventWithBuilder) as a user action makes them:
 * each event reaches the analytics stand-in under its name, with the parameters the app filled.
 */
@RunWith(AppRunner::class)
class AppUtilsTest {

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun settingsEventsReachAnalyticsWithTheirParameters() {
        // From the home screen: More tab, Settings (its show event, no parameters).
        val settings = SettingActivityTest.openSettings()
        assertTrue(events().toString(), events().any { it == "event vp_1_6_setting_show" })

        // Its playback-settings row: a click event, then the settings-show event with its entrance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        settings.binding.settingItem5.performClick()
        assertEquals(PlaybackSettingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        val logged = events()
        assertTrue(logged.toString(), logged.any { it == "event vp_1_6_4_setting_setting_click" })
        assertTrue(logged.toString(), logged.any { it.startsWith("event vp_4_3_dl_setting_show") && it.contains("entrance=setting") })
    }
}
