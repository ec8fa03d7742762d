package com.synerix.android.vidma.player.setting

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.settings.MaxTaskDialog
import app.ui.binding.lLBackgroundPlay
import app.ui.binding.resumePlaySwitch
import app.ui.binding.wifiOnlySwitch
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.view.SettingItemLayout
import java.io.File
import java.io.ObjectInputStream
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.WifiOnlySetting
import start.AppRunner

/** Playback settings, opened from Settings: the toggles (Wi-Fi only, resume, background play) and the maximum download tasks are kept. */
@RunWith(AppRunner::class)
class PlaybackSettingActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The downloader's settings outlive a test in this host (one process): back to its defaults. */
    @After
    fun restoreDownloaderSettings() {
        if (NovaDownloader.applicationContext == null) return
        NovaDownloader.setMaxTaskNum(2)
        NovaDownloader.wifiOnlyConfig.wifiOnly.value = true
        NovaDownloader.wifiOnlyConfig.appContext.getSharedPreferences("downloader_preferences", 0)
            .edit().remove("wifi_only").commit()
    }

    private fun open(): PlaybackSettingActivity {
        val settings = SettingActivityTest.openSettings()
        val playback = SettingActivityTest.follow(settings, settings.binding.settingItem5, PlaybackSettingActivity::class.java)
        // PlaybackSettingLoader reads the DataStore off the main thread, then fills the rows.
        waitUntil { playback.binding.rateSetting.binding!!.subtitleView.text.isNotEmpty() }
        return playback
    }

    private fun SettingItemLayout.tapSwitch() {
        binding!!.icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wifiOnlyResumeAndMaxTasksAreKeptAcrossARestart() {
        var playback = open()
        // Wi-Fi only starts on (no stored value); a tap turns it off for the row, the
        // downloader and the downloader's preferences.
        assertTrue(playback.binding.wifiOnlySwitch.swapped)
        playback.binding.wifiOnlySwitch.tapSwitch()
        assertFalse(playback.binding.wifiOnlySwitch.swapped)
        assertEquals(false, NovaDownloader.wifiOnlyConfig.wifiOnly.value)
        // Resume at the breakpoint: on by default, off after a tap, stored in the DataStore.
        assertTrue(playback.binding.resumePlaySwitch.swapped)
        playback.binding.resumePlaySwitch.tapSwitch()
        waitUntil { runBlocking { app.dataStore.data.first()[PreferenceKeys.resumePlayKey] } == false }
        // Background play: off by default, on after a tap, stored for the player.
        assertFalse(playback.binding.lLBackgroundPlay.swapped)
        playback.binding.lLBackgroundPlay.tapSwitch()
        waitUntil { runBlocking { app.dataStore.data.first()[PreferenceKeys.storedValue12.value] } == true }

        // Maximum tasks: the dialog offers 1 to 5; the one chosen is stored as the dialog closes.
        fun chooseMaxTasks(count: Int) {
            playback.binding.rateSetting.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = playback.supportFragmentManager.findFragmentByTag("TaskSettingDialog") as MaxTaskDialog
            val options = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.dialog_task_setting_layout_root)
            assertEquals(5, options.childCount)
            options.getChildAt(count - 1).performClick()
            @Suppress("DEPRECATION")
            dialog.requireDialog().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(count, NovaDownloader.getMaxTaskNum())
            assertEquals("$count", playback.binding.rateSetting.binding!!.subtitleView.text.toString())
        }
        chooseMaxTasks(5)
        chooseMaxTasks(2)

        // A restart: what the downloader reads at its next start, and the screen opened again.
        assertEquals(false, WifiOnlySetting(NovaDownloader.applicationContext!!).wifiOnly.value)
        val ariaFiles = com.arialyy.aria.core.AriaConfig.getInstance().getAPP().filesDir
        ObjectInputStream(File(ariaFiles, "Aria/AriaDownload.cfg").inputStream()).use {
            assertEquals(2, (it.readObject() as com.arialyy.aria.core.config.DownloadConfig).getMaxTaskNum())
        }
        playback.finish()
        playback = open()
        assertFalse(playback.binding.wifiOnlySwitch.swapped)
        assertFalse(playback.binding.resumePlaySwitch.swapped)
        assertTrue(playback.binding.lLBackgroundPlay.swapped)
        assertEquals("2", playback.binding.rateSetting.binding!!.subtitleView.text.toString())
    }

    @Test
    fun maxTasksDialogSelectsOnlyTheTappedOption() {
        val playback = open()
        playback.binding.rateSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = playback.supportFragmentManager.findFragmentByTag("TaskSettingDialog") as MaxTaskDialog
        val options = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.dialog_task_setting_layout_root)
        assertTrue(options.getChildAt(1).isSelected)
        options.getChildAt(3).performClick()
        assertEquals(listOf(false, false, false, true, false), (0 until options.childCount).map { options.getChildAt(it).isSelected })
    }

    @Test
    fun rateRowOpensThisAppsStorePage() {
        val playback = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        playback.binding.lLRate.performClick()
        assertEquals(
            "https://play.google.com/store/apps/details?id=${app.packageName}",
            shadowOf(playback).nextStartedActivity.dataString
        )
    }

    companion object {
        fun waitUntil(timeoutMs: Long = 20_000, check: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (check()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out")
                Thread.sleep(50)
            }
        }
    }
}
