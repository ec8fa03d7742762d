/*
 * Checks the crash page that opens after an uncaught exception. crash() starts HomeActivity,
 * throws from a worker thread named "worker" and expects CrashReportActivity to be launched, then
 * builds that page from the launched intent. One test checks that the process was marked killed,
 * that one record under files/crash_record holds the exception message, and the page's title and
 * detail texts. The other clicks the title, expects a toast and the record folder gone, and finds
 * the restart alarm for FirstActivity only once the main looper has moved two seconds on.
 */
package com.synerix.android.crash

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import start.AppRunner

/** The crash page: a crash on any thread of the started app opens it. */
@RunWith(AppRunner::class)
class CrashReportActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the app, lets a worker thread crash, and returns the crash page it opened. */
    private fun crash(): CrashReportActivity {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Forgets the launches made during setup, so nextStartedActivity returns what the crash
        // launched.
        shadowOf(app).clearNextStartedActivities()
        // join(5000) waits for the thread to end, so the crash handling has run before the
        // launched intent is read; the timeout stops a hung thread from blocking the test.
        Thread({ throw IllegalStateException("boom in worker") }, "worker").apply { start(); join(5000) }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CrashReportActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(CrashReportActivity::class.java, opened).setup().get()
    }

    @Test
    fun aCrashRecordsItAndOpensTheCrashPage() {
        val page = crash()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // single() fails unless exactly one record file exists, so a duplicate record also fails
        // the test.
        val record = File(app.filesDir, "crash_record").listFiles()!!.single().readText()
        assertTrue(record, record.contains("boom in worker"))
        assertEquals(page.getString(R.string.crash_report_title), page.titleView.text.toString())
        assertEquals(page.getString(R.string.crash_report_detail), page.detailView.text.toString())
    }

    @Test
    fun clearDataAndRestartWipesFilesAndRelaunchesTheApp() {
        val page = crash()
        page.titleView.performClick()
        assertEquals(page.getString(R.string.crash_data_cleared), ShadowToast.getTextOfLatestToast())
        assertFalse(File(app.filesDir, "crash_record").exists())
        val alarms = shadowOf(page.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // No alarm right after the click, so the restart is checked to be scheduled later, within
        // the two seconds the looper runs below.
        assertEquals(null, alarms.nextScheduledAlarm)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val restart = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent
        assertEquals(FirstActivity::class.java.name, restart.component?.className)
        assertEquals("reboot", restart.getStringExtra("REBOOT"))
    }
}
