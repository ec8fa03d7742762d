package app.home.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import app.video2.NetworkStreamFragment
import app.video2.VideoFragment
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.setting.SettingActivity
import com.synerix.android.vidma.player.share.FeedBackDarkActivity
import com.synerix.android.vidma.player.theme.ThemeChooseActivity
import free.video.downloader.converter.music.downloading.DownloadingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/** The More tab, reached from the home screen's nav bar: each row opens what it names. */
@RunWith(AppRunner::class)
class MoreFragmentTest {

    @Test
    fun eachRowOpensItsScreen() {
        val home = startHome()
        val more = openMoreTab(home)
        val shadow = shadowOf(home)
        shadow.clearNextStartedActivities()

        fun tap(row: View): Intent = tapStarts(home, row)

        val b = more.binding
        // The page has rows for the theme and the settings, so its top bar hides those two icons.
        val icons = b.homeToolBar.binding!!.iconRight
        assertEquals(View.GONE, icons.setting.visibility)
        assertEquals(View.VISIBLE, icons.search.visibility)
        assertEquals(SettingActivity::class.java.name, tap(b.lLSetting).component?.className)
        tap(b.lLRate).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://play.google.com/store/apps/details?id=${home.packageName}", it.dataString)
        }
        tap(b.lLShare).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())
        }
        tap(b.ivTheme).let {
            assertEquals(ThemeChooseActivity::class.java.name, it.component?.className)
            assertEquals("more", it.getStringExtra("entrance"))
        }
        assertEquals(DownloadingActivity::class.java.name, tap(b.ivDownload).component?.className)
        tap(b.lLFeedback).let {
            assertEquals(FeedBackDarkActivity::class.java.name, it.component?.className)
            assertEquals(3, it.getIntExtra("stars", 0))
        }
        assertEquals(IapActivity::class.java.name, tap(b.vipLayout).component?.className)
    }

    @Test
    fun networkStreamRowOpensTheVideoTabsStreamPage() {
        val home = startHome()
        val more = openMoreTab(home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        more.binding.ivNetwork.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val video = home.supportFragmentManager.findFragmentByTag("VideoFragment") as VideoFragment
        assertTrue(video.isVisible)
        assertEquals(2, video.binding.viewPager.currentItem)
        assertTrue(video.childFragmentManager.fragments.any { it is NetworkStreamFragment && it.isResumed })
    }

    companion object {
        /** Taps [row] as the user would and gives the screen that [activity] started for it. */
        fun tapStarts(activity: android.app.Activity, row: View): Intent {
            // Rows drop a tap within 500 ms of the last one (ClickExtensions).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing started by $row")
        }

        /** The home screen as the app opens it. */
        fun startHome(): HomeActivity =
            Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        /** Taps the nav bar's More tab on the home screen, as the user would. */
        fun openMoreTab(home: HomeActivity): MoreFragment {
            // A new process has no last click; an earlier test's (a later clock) would drop taps.
            app.tls.ClickExtensions::class.java.getDeclaredField("lastClickTime")
                .apply { isAccessible = true }.setLong(null, 0L)
            val looper = shadowOf(Looper.getMainLooper())
            looper.idleFor(Duration.ofSeconds(1))
            home.findViewById<View>(R.id.body_layout).performClick()
            looper.idleFor(Duration.ofSeconds(1))
            val more = home.supportFragmentManager.findFragmentByTag("MoreFragment") as MoreFragment
            assertTrue(more.isVisible)
            return more
        }
    }
}
