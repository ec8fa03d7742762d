package com.synerix.android.vidma.player.debug

import android.view.View
import app.dialog.ActionType
import app.dialog.MediaActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import start.DeviceVideos

/**
 * The debug media info page, opened by a video's menu (MenuActionHandler's DEBUG action). The
 * menu's debug row is hidden in this build (MediaActionDialog.onViewCreated), so the test hands
 * the menu's own listener the action that row reports.
 */
@RunWith(AppRunner::class)
class DebugMediaInfoActivityTest {

    @Test
    fun videoMenuDebugActionShowsTheVideosInfo() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        val row = list.recyclerView().let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { DeviceVideos.find(it, "city.mp4") != null }
        }
        (list.recyclerView().getChildViewHolder(row) as app.video2.MediaOperationJob).binding.ivMoreMenu.performClick()
        DeviceVideos.idle(1)
        val menu = list.childFragmentManager.findFragmentByTag("ActionDialog") as MediaActionDialog
        shadowOf(home).clearNextStartedActivities()
        menu.listener!!.invoke(ActionType.DEBUG)

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DebugMediaInfoActivity::class.java.name, opened?.component?.className)
        val page = Robolectric.buildActivity(DebugMediaInfoActivity::class.java, opened).setup().get()
        val shown = page.binding.labelView.text.toString()
        assertTrue(shown, shown.contains("displayName='city.mp4'"))
        assertTrue(shown, shown.contains("durationMs=8000"))
    }
}
