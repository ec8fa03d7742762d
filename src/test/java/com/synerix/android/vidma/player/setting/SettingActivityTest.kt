/*
 * Robolectric tests of SettingActivity, opened from the More tab of the home screen. The test taps
 * each row through MoreFragmentTest.tapStarts and checks the intent it starts: a target class, a
 * web URL extra, a store link or a share chooser. It then launches two of the opened pages. The
 * companion's openSettings and follow are reused by the language and playback tests, with follow
 * setting up whichever activity a row starts.
 */
package com.synerix.android.vidma.player.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import app.home.ui.MoreFragmentTest
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.synerix.android.vidma.player.share.FeedBackDarkActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/** Settings, opened from the More tab: each row opens what it names; the consent row is hidden. */
@RunWith(AppRunner::class)
class SettingActivityTest {

    @Test
    fun moreTabOpensSettingsAndEachRowItsScreen() {
        val settings = openSettings()

        // Returns the intent the tapped row started, as recorded by MoreFragmentTest.tapStarts.
        fun tap(row: View): Intent = MoreFragmentTest.tapStarts(settings, row)

        val b = settings.binding
        assertEquals(PlaybackSettingActivity::class.java.name, tap(b.settingItem5).component?.className)
        assertEquals(LanguageSettingActivity::class.java.name, tap(b.settingItem10).component?.className)
        tap(b.settingItem4).let {
            assertEquals(WebActivity::class.java.name, it.component?.className)
            // The privacy row passes its page to WebActivity in the extra_web_url extra.
            assertEquals("https://res.app.example/player/terms/privacy_policy/privacy_policy.html", it.getStringExtra("extra_web_url"))
        }
        // The consent (privacy options) row stays hidden: nothing shows it.
        assertEquals(View.GONE, b.settingItem2.visibility)
        tap(b.settingItem9).let {
            assertEquals(WebActivity::class.java.name, it.component?.className)
            assertTrue(it.getStringExtra("extra_web_url")!!.endsWith("terms_of_use.html"))
        }
        assertEquals(FeedBackDarkActivity::class.java.name, tap(b.settingItem1).component?.className)
        // The row opens the store page whose id is this app's own package name.
        assertEquals(
            "https://play.google.com/store/apps/details?id=${settings.packageName}",
            tap(b.settingItem6).dataString
        )
        assertEquals(HouseFamilyActivity::class.java.name, tap(b.settingItem3).component?.className)
        // The share row wraps an ACTION_SEND intent inside a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        tap(b.settingItem7).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals(Intent.ACTION_SEND, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        }
        // The pages it opens show.
        val web = Robolectric.buildActivity(WebActivity::class.java, tap(b.settingItem9)).setup().get()
        assertTrue(!web.isFinishing)
        // Only checks that the family page sets up without throwing.
        Robolectric.buildActivity(HouseFamilyActivity::class.java, tap(b.settingItem3)).setup()
    }

    companion object {
        /** From the home screen: the More tab, then its settings row. */
        fun openSettings(): SettingActivity {
            val home = MoreFragmentTest.startHome()
            val more = MoreFragmentTest.openMoreTab(home)
            // Clears earlier starts, so the next recorded start is the one made by the settings
            // row.
            shadowOf(home).clearNextStartedActivities()
            more.binding.lLSetting.performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(SettingActivity::class.java.name, opened.component?.className)
            // Robolectric does not launch the started activity; it is built from the recorded
            // intent.
            return Robolectric.buildActivity(SettingActivity::class.java, opened).setup().get()
        }

        /** Taps [row] of [settings] and returns the activity it starts, set up. */
        fun <T : android.app.Activity> follow(settings: android.app.Activity, row: View, type: Class<T>): T {
            // Lets 600 ms of main-looper time pass before the tap; the playback tests wait the
            // same 600 ms before tapping their rate row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(settings).nextStartedActivity
            // A row that starts nothing gives a null intent, which fails here instead of inside
            // buildActivity.
            assertEquals(type.name, intent?.component?.className)
            return Robolectric.buildActivity(type, intent).setup().get()
        }
    }
}
