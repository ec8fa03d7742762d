/*
 * Sorts the video list by name, descending, through the sort dialog and checks the order. It then
 * acts out a restart: it resets the settings in GlobalConfig and reloads them with ConfigLoadJob.
 * A new HomeActivity must then show the same order. This shows the choice is stored, not only held
 * in memory.
 */
package app.settings

import app.media2.ConfigLoadJob
import app.media2.GlobalConfig
import app.media3.SortField
import app.media3.SortOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.synerix.android.vidma.player.home.HomeActivity
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class SortFragmentTest {
    @Test
    fun sortByNameDescendingReversesTheListAndStaysAfterARestart() {
        val home = DeviceVideos.startHome()
        val list = DeviceVideos.videoList(home)
        // The starting order is beach.mp4 then city.mp4.
        assertEquals(listOf("beach.mp4", "city.mp4"), DeviceVideos.names(list))
        (list.binding.header.ivMore as android.view.View).performClick()
        DeviceVideos.idle(1)
        // The header's more button shows SortFragment under "SortSettingDialog" in the list's
        // child fragments.
        val sort = list.childFragmentManager.findFragmentByTag("SortSettingDialog") as SortFragment
        // These three taps pick name and descending and then apply the choice, as the reversed
        // order checked below shows.
        sort.binding.thirdItem.performClick()
        sort.binding.rightPanel.root.performClick()
        sort.binding.titleView.performClick()
        DeviceVideos.idle(2)
        assertEquals(listOf("city.mp4", "beach.mp4"), DeviceVideos.names(list))

        // A restart: the settings in memory are back at their defaults and the app's start reads
        // them back from DataStore.
        GlobalConfig.sortField = SortField.DATE
        GlobalConfig.sortOrder = SortOrder.DESC
        // Runs the load to the end before the new activity is built, so the activity reads the
        // reloaded values.
        runBlocking { ConfigLoadJob().run() }
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        DeviceVideos.idle(3)
        // The new activity's list keeps the name-descending order, with city.mp4 before beach.mp4.
        assertEquals(listOf("city.mp4", "beach.mp4"), DeviceVideos.names(DeviceVideos.videoList(again)))
    }
}
