/*
 * Starts the app from its launcher intent and checks that FirstActivity hands off to HomeActivity.
 * It then builds HomeActivity from that intent and taps five nav-bar views in turn. After each
 * tap, exactly one visible fragment must be of the class paired with that view. The shown helper
 * searches only the visible part of the view tree, so an id that is hidden is never tapped.
 */
package com.synerix.android.vidma.player.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.download4.OnlineFragment
import app.home.ui.MoreFragment
import app.library.ui.AudioFragment
import app.video2.VideoFragment
import com.synerix.android.vidma.player.App
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.R
import discover.DiscoverFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/** The launcher start reaches HomeActivity, whose tab bar opens each of the five tabs. */
@RunWith(AppRunner::class)
class HomeActivityTest {

    @Test
    fun startReachesHomeAndEachTabOpens() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val first = Robolectric.buildActivity(FirstActivity::class.java, launch).setup().get()
        // Two seconds of main-looper time let FirstActivity's posted and delayed work run before
        // its next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(first).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each pair is a nav-bar view id and the fragment class its tap must leave as the only
        // visible fragment; the list order sets the tap order.
        val tabs = listOf(
            R.id.footer_layout to AudioFragment::class.java,
            R.id.home_nav_bar_layout_header_layout to DiscoverFragment::class.java,
            R.id.action_layout to OnlineFragment::class.java,
            R.id.body_layout to MoreFragment::class.java,
            R.id.detail_layout to VideoFragment::class.java,
        )
        for ((tab, type) in tabs) {
            // Before each tap, the Video label must still be on screen, which shows the nav bar
            // itself stays visible.
            assertEquals("Video", (shown(home.window.decorView, R.id.tv_video) as TextView).text.toString())
            shown(home.window.decorView, tab)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val shown = home.supportFragmentManager.fragments.filter { it.isVisible }
            // Requiring exactly one visible fragment also fails a switch that leaves the previous
            // tab's fragment visible.
            assertTrue("$type shown, not $shown", shown.size == 1 && type.isInstance(shown[0]))
        }
    }

    /** The view with [id] under [view] that is on screen. */
    private fun shown(view: View, id: Int): View? = when {
        // A view that is not shown hides its whole subtree, so the search stops there.
        !view.isShown -> null
        view.id == id -> view
        // The search goes depth first with children in index order, and the first match is
        // returned.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
