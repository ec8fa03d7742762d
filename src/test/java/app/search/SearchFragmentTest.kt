/*
 * Opens search from the Video tab's toolbar and runs two searches. The first, "qqq", finds
 * nothing, and the second, "bea", finds beach.mp4. The back arrow then closes search, and the
 * video list shows again.
 */
package app.search

import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class SearchFragmentTest {
    @Test
    fun searchByPartOfANameFindsThatVideo() {
        val home = DeviceVideos.startHome()
        // The toolbar's search action adds SearchFragment to the Video tab's child fragments.
        DeviceVideos.videoTab(home).binding.toolbar.onSearchAction!!.invoke()
        DeviceVideos.idle(1)
        val search = DeviceVideos.videoTab(home).childFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment
        // A search with no hit shows the no-results view; the next search still runs.
        search.binding.fdEditorView.setText("qqq")
        // Fires the keyboard's search action, which is what starts a search.
        search.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        DeviceVideos.idle(2)
        assertTrue(DeviceVideos.texts(search.requireView()).contains("No results"))
        search.binding.fdEditorView.setText("bea")
        search.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        DeviceVideos.idle(2)
        // Prints the search page's texts, so a failure can be traced in the test output.
        println("SEARCH: " + DeviceVideos.texts(search.requireView()))
        assertEquals(listOf("beach.mp4"), DeviceVideos.names(search))
        // Once a search has a hit, the included layout is no longer shown.
        assertFalse(search.binding.includedLayout.root.isShown)
        // The search's back arrow (the activity's back, which asks the tab first) closes it; the list shows.
        start.DeviceSongs.later()
        search.binding.ivBack.performClick()
        DeviceVideos.idle(1)
        // The fragment is removed from the tab, so the back press stopped there.
        assertNull(DeviceVideos.videoTab(home).childFragmentManager.findFragmentByTag("SearchFragment"))
        // The back press did not finish the home activity.
        assertFalse(home.isFinishing)
        assertTrue(DeviceVideos.videoList(home).requireView().isShown)
    }
}
