package app.search

import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import start.DeviceVideos

@RunWith(AppRunner::class)
class SearchFragmentTest {
    @Test
    fun searchByPartOfANameFindsThatVideo() {
        val home = DeviceVideos.startHome()
        DeviceVideos.videoTab(home).binding.toolbar.onSearchAction!!.invoke()
        DeviceVideos.idle(1)
        val search = DeviceVideos.videoTab(home).childFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment
        search.binding.fdEditorView.setText("bea")
        search.binding.fdEditorView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        DeviceVideos.idle(2)
        println("SEARCH: " + DeviceVideos.texts(search.requireView()))
        assertEquals(listOf("beach.mp4"), DeviceVideos.names(search))
    }
}
