/*
 * Robolectric tests of LanguageSettingActivity, reached from Settings through
 * SettingActivityTest's openSettings and follow. Each test lays out the language list by hand so
 * rows exist, finds a row by its text with texts, and clicks it. Choosing a new language must
 * restart the app at FirstActivity with a cleared task, showing its strings and the home screen in
 * Spanish. Choosing the language already selected must start nothing and keep the page open.
 */
package com.synerix.android.vidma.player.setting

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.synerix.android.vidma.player.FirstActivity
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/** Language, opened from Settings: a new language restarts the app at FirstActivity in it. */
@RunWith(AppRunner::class)
class LanguageSettingActivityTest {

    @Test
    fun choosingSpanishRestartsAtFirstActivityInSpanish() {
        val settings = SettingActivityTest.openSettings()
        val language = SettingActivityTest.follow(settings, settings.binding.settingItem10, LanguageSettingActivity::class.java)
        val list = language.binding.recyclerView
        // Without a measure and layout the RecyclerView creates no child views, and childCount
        // stays 0.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // English is the one chosen (the system's language); tap Español.
        assertEquals("English", language.languageItems.single { it.isSelected }.name)
        // The first row with any TextView reading "Español"; first throws if no laid-out row has
        // it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { v -> texts(v).contains("Español") }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val restart = shadowOf(language).nextStartedActivity
        assertEquals(FirstActivity::class.java.name, restart.component?.className)
        // Masking the flags leaves only the CLEAR_TASK bit, so other flags on the intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val first = Robolectric.buildActivity(FirstActivity::class.java, restart).setup().get()
        // The string comes from the new activity's resources, so the Spanish text shows the new
        // locale is in force.
        assertEquals("Vídeo", first.getString(R.string.tab_video))
        // The splash goes on to the home screen, whose tabs read in Spanish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(first).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A label on the home screen, checked in Spanish once the home activity is set up.
        assertEquals("Más", home.findViewById<TextView>(R.id.tv_more).text.toString())
    }

    @Test
    fun tappingTheChosenLanguageRestartsNothing() {
        val settings = SettingActivityTest.openSettings()
        val language = SettingActivityTest.follow(settings, settings.binding.settingItem10, LanguageSettingActivity::class.java)
        val list = language.binding.recyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { v -> texts(v).contains("English") }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No start means no restart was asked for.
        assertEquals(null, shadowOf(language).nextStartedActivity)
        assertEquals(false, language.isFinishing)
        assertEquals("English", language.languageItems.single { it.isSelected }.name)
    }

    /**
     * Collects the text of every TextView under view in depth-first, child-index order; other leaf
     * views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
