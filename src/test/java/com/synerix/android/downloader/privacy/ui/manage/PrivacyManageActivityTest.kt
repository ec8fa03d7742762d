/*
 * Opens the privacy centre activity directly. It checks that the organisation row starts
 * DataOfficerActivity and the personal-data row starts DataPortabilityActivity. It also checks
 * that the clear-data row shows its toast and empties a theme table seeded beforehand. All
 * database reads and writes go through one single-thread executor, off the main thread, and the
 * test polls because the click does not wait for the clearing.
 */
package com.synerix.android.downloader.privacy.ui.manage

import android.os.Looper
import app.data.ThemeBean
import com.synerix.android.downloader.privacy.R
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity
import database.DatabaseProvider
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppRunner

/**
 * The privacy centre (nothing in the app starts it): its rows open the data officer and
 * portability pages, and "clear data" empties the app's database.
 */
@RunWith(AppRunner::class)
class PrivacyManageActivityTest {

    @Test
    fun rowsOpenTheirPagesAndClearDataEmptiesTheDatabase() {
        val io = Executors.newSingleThreadExecutor()
        // Seeds one theme row and blocks on get(), so the row exists before the activity opens;
        // rows below starts at 1 to match.
        io.submit { DatabaseProvider.getInstance().themeDao().insert(ThemeBean("t1", "Dark", "/themes/t1", 1, 1)) }.get()
        // Nothing in the app starts the privacy centre (README): it is opened as its own screen.
        val activity = Robolectric.buildActivity(PrivacyManageActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.tv_privacy_org).performClick()
        assertEquals(DataOfficerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.tv_download_personal_data).performClick()
        assertEquals(DataPortabilityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<android.view.View>(R.id.tv_clear_data).performClick()
        assertEquals(activity.getString(R.string.clear_data_toast), ShadowToast.getTextOfLatestToast())
        // Polls every 100 ms for at most 10 seconds; if rows never reach zero, the deadline ends
        // the loop and the assertion reports the count left.
        val deadline = System.currentTimeMillis() + 10_000
        var rows = 1
        while (rows > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            rows = io.submit<Int> { DatabaseProvider.getInstance().themeDao().getAll().size }.get()
        }
        assertEquals(0, rows)
        // Runs a second of main-thread work after the clearing, then checks the page has not
        // finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!activity.isFinishing)
    }
}
