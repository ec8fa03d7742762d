/*
 * Checks how PlaylistManager moves through a playlist and handles removal. It calls setPlaylist
 * with a start index, then playNext or removePlaylistItem, and reads the result from currentItem
 * and getPlaylist. The manager is reached statically, so its state is not reset between tests. For
 * that reason each test sets repeatMode and its own playlist before it does anything else.
 */
package app.player.ui2

import app.media3.MediaInfo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Next/previous in the player's list: the repeat modes and removal of the playing item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistManagerTest {

    /**
     * Builds n distinct items with ids 1..n and titles v1..vn, so for example items(3) gives ids
     * 1, 2 and 3.
     */
    private fun items(n: Int) = (1..n).map { i -> MediaInfo2().apply { id = i.toLong(); title = "v$i" } }

    @Test
    fun inOrderStopsAtTheEndUnlessMovedByHand() {
        val list = items(3)
        // Mode 0 is the in-order mode; this test expects that mode not to wrap on its own.
        PlaylistManager.repeatMode.value = 0
        // Starts on index 1, so list[1] is the current item before the first step.
        PlaylistManager.setPlaylist(1, list)
        PlaylistManager.playNext(false)
        assertEquals(list[2], PlaylistManager.currentItem.value)
        // Already on the last item, the automatic step (false) leaves the current item on list[2].
        PlaylistManager.playNext(false)
        assertEquals(list[2], PlaylistManager.currentItem.value)
        // The manual step (true) wraps past the end to list[0].
        PlaylistManager.playNext(true)
        assertEquals(list[0], PlaylistManager.currentItem.value)
    }

    @Test
    fun repeatOneReplaysUntilMovedByHand() {
        val list = items(3)
        // In mode 2 the automatic step replays the same item, and only a manual step moves on.
        PlaylistManager.repeatMode.value = 2
        PlaylistManager.setPlaylist(0, list)
        PlaylistManager.playNext(false)
        assertEquals(list[0], PlaylistManager.currentItem.value)
        PlaylistManager.playNext(true)
        assertEquals(list[1], PlaylistManager.currentItem.value)
    }

    @Test
    fun removingThePlayingItemPlaysTheOneAfterItOrClears() {
        val list = items(3)
        PlaylistManager.repeatMode.value = 0
        // Starts on the last item, so removing the playing item has no item after it.
        PlaylistManager.setPlaylist(2, list)
        // With nothing after list[2], the expected new current item is list[0], the first one
        // left.
        PlaylistManager.removePlaylistItem(list[2], false)
        assertEquals(list[0], PlaylistManager.currentItem.value)
        // A new object that shares only id 2 with list[1], with a different title; list[1] is
        // still removed, so removal does not need the same instance or title.
        PlaylistManager.removePlaylistItem(MediaInfo2().apply { id = 2; title = "other" }, true)
        assertEquals(listOf(list[0]), PlaylistManager.getPlaylist())
        // Removing the only item left clears the current item to null instead of picking another.
        PlaylistManager.removePlaylistItem(list[0], false)
        assertNull(PlaylistManager.currentItem.value)
    }
}
