/*
 * Opens Settings through SettingActivityTest's helpers and follows its third item to
 * HouseFamilyActivity. It lays the recycler out by hand so that every row exists as a child view.
 * It checks that there are two rows with the expected detail strings and non-blank titles. It then
 * taps the second row's install text and expects a Play Store details link for a package other
 * than this app.
 */
package com.synerix.android.vidma.player.house

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoundCardBinding
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.setting.SettingActivityTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/** The family-apps page, opened from Settings: it lists the apps and an install tap opens the store. */
@RunWith(AppRunner::class)
class HouseFamilyActivityTest {

    @Test
    fun settingsRowShowsTheFamilyListAndInstallOpensTheStore() {
        val settings = SettingActivityTest.openSettings()
        val house = SettingActivityTest.follow(settings, settings.binding.settingItem3, HouseFamilyActivity::class.java)
        val list = house.findViewById<RecyclerView>(R.id.recycler)
        // Without a measure and layout pass the RecyclerView has no children; the 4000-pixel
        // height leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Each row's binding is read back from its view, and a layout that is not a
        // RoundCardBinding fails at the non-null assertion.
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<RoundCardBinding>(list.getChildAt(it))!! }
        assertEquals(2, rows.size)
        assertEquals(house.getString(R.string.video_recorder), rows[0].detailText.text.toString())
        assertEquals(house.getString(R.string.function_1_info), rows[1].detailText.text.toString())
        assertTrue(rows.all { it.titleText.text.isNotBlank() })

        // 600 ms of looper time pass before the tap, longer than the 500 ms tap debounce the
        // bookmark test describes for the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        rows[1].subtitleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(house).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString, store.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        // The link must not name this app's own package, so the tapped row points at another app's
        // listing.
        assertTrue(store.dataString, !store.dataString!!.contains(house.packageName))
    }
}
