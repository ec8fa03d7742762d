package com.synerix.android.vidma.player.theme

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.data.ThemeBean
import app.home.ui.MoreFragmentTest
import app.theme.ThemeFirstLoadTask
import app.theme.ThemeHelper
import com.synerix.android.vidma.player.home.HomeActivity
import com.synerix.android.vidma.player.setting.PlaybackSettingActivityTest.Companion.waitUntil
import database.DatabaseProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/**
 * Themes: the one stored in use is applied at start; the chooser, opened from the More tab,
 * applies the theme picked there, and that choice is what the next start applies.
 */
@RunWith(AppRunner::class)
class ThemeChooseActivityTest {

    @Test
    fun pickedThemeIsAppliedAndKeptAcrossARestart() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A theme a download left: its folder with config.json, stored in Room as the one in use.
        val dir = File(app.filesDir, "themes/red").apply { mkdirs() }
        File(dir, "config.json").writeText("""{"version":1,"themeColor":"#FFCC0000","secondaryColor":"#FF880000"}""")
        val dao = DatabaseProvider.getDatabase().themeDao()
        runBlocking(Dispatchers.IO) { dao.insert(ThemeBean("red", "Red", dir.path, 1, 1)) }
        // What ConfigLoadJob runs at start applies it.
        runBlocking(Dispatchers.IO) { ThemeFirstLoadTask().run() }
        waitUntil { ThemeHelper.themeLiveData.value?.id == "red" }
        assertEquals(Color.parseColor("#FFCC0000"), ThemeHelper.currentThemeColor())

        // The More tab's theme row opens the chooser; it lists the classic theme, not in use.
        val home = MoreFragmentTest.startHome()
        val more = MoreFragmentTest.openMoreTab(home)
        shadowOf(home).clearNextStartedActivities()
        more.binding.ivTheme.performClick()
        val intent = shadowOf(home).nextStartedActivity
        val chooser = Robolectric.buildActivity(ThemeChooseActivity::class.java, intent).setup().get()
        waitUntil { chooser.binding.loadingBar.visibility == View.GONE }
        assertEquals("ID_CLASSICS", chooser.selectedTheme?.id)
        assertEquals(View.VISIBLE, chooser.binding.ivGo.visibility)

        // Applying it: the classic theme is current, no stored theme is in use, the chooser closes.
        chooser.binding.confirmButton.performClick()
        waitUntil { ThemeHelper.themeLiveData.value == null && runBlocking(Dispatchers.IO) { dao.getAll() }.none { it.using == 1 } }
        assertTrue(chooser.isFinishing)
        assertEquals(app.getColor(com.synerix.android.vidma.player.R.color.color_theme_default_new), ThemeHelper.currentThemeColor())

        // The next start keeps the classic theme.
        runBlocking(Dispatchers.IO) { ThemeFirstLoadTask().run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ThemeHelper.themeLiveData.value)
    }
}
