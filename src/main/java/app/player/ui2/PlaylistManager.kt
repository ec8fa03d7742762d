/*
 * Holds the single app-wide playlist and the playing item, exposed as LiveData so screens can
 * observe them. Changes of the playing item mostly go through playAt. playAt assigns currentItem
 * only for an index inside the list and clears it when the list is empty. playNext,
 * removePlaylistItem and setPlaylist each compute an index and hand it to playAt. The list is a
 * CopyOnWriteArrayList created on first access. Values are set through LiveData's value setter,
 * which must be called on the main thread.
 */
package app.player.ui2

import androidx.lifecycle.MutableLiveData
import app.media3.MediaInfo2
import java.util.concurrent.CopyOnWriteArrayList

object PlaylistManager {
    @JvmField
    val playlist = lazy { CopyOnWriteArrayList<MediaInfo2>() }

    // 0: in order, 1: shuffle, 2: repeat the current item unless moved manually
    val repeatMode = MutableLiveData(0)
    val currentItem = MutableLiveData<MediaInfo2?>()

    @JvmStatic
    fun getPlaylist(): CopyOnWriteArrayList<MediaInfo2> = playlist.value

    /**
     * Worked example with 5 items and the current item at index 4. In mode 0, an automatic advance
     * returns with no change. A manual advance computes 5, which fails the range check and wraps
     * to 0. In mode 2, an automatic advance replays the same index. If the current item is missing
     * from the list, indexOf gives -1, and playback also falls back to 0.
     */
    fun playNext(manualMove: Boolean) {
        val repeatMode = repeatMode.value
        val currentIndex = currentItem.value.let { item ->
            when (repeatMode) {
                0 -> {
                    if (item != null) {
                        val index = getPlaylist().indexOf(item)
                        if (index == getPlaylist().size - 1 && !manualMove) {
                            return
                        } else {
                            index + 1
                        }
                    } else {
                        0
                    }
                }

                // Any index can be picked, the current one included. On an empty list this yields
                // 0, and playAt then clears currentItem.
                1 -> {
                    (Math.random() * getPlaylist().size).toInt()
                }

                2 -> {
                    if (!manualMove) {
                        getPlaylist().indexOf(item)
                    } else {
                        if (item != null) {
                            getPlaylist().indexOf(item) + 1
                        } else {
                            0
                        }
                    }
                }

                else -> {
                    0
                }
            }
        }
        playAt(if (currentIndex in getPlaylist().indices) currentIndex else 0)
    }

    @JvmStatic
    fun playAt(index: Int) {
        if (getPlaylist().isEmpty()) {
            currentItem.value = null
            return
        }
        if (index in getPlaylist().indices) {
            currentItem.value = getPlaylist()[index]
        }
    }

    @JvmStatic
    fun removePlaylistItem(mediaInfo: MediaInfo2?, contains: Boolean) {
        // Removing the playing item keeps the same index, which now holds the following item.
        // Removing the last entry wraps to 0: removing index 2 of 3 plays the new index 0. If the
        // exact object is absent and contains is true, the first entry with the same id is removed
        // instead, through one recursive call.
        if (currentItem.value == mediaInfo) {
            val index = getPlaylist().indexOf(mediaInfo)
            val newIndex = if (index < getPlaylist().size - 1) {
                index
            } else {
                0
            }
            getPlaylist().remove(mediaInfo)
            playAt(newIndex)
        } else {
            if (!getPlaylist().remove(mediaInfo)) {
                if (contains && mediaInfo != null) {
                    val info =
                        getPlaylist().firstOrNull { it.id == mediaInfo.id }
                    if (info != null) {
                        removePlaylistItem(info, false)
                    }
                }
            }
        }
    }

    /**
     * currentItem is cleared first, so an index outside the new list leaves nothing playing rather
     * than the old item.
     */
    fun setPlaylist(index: Int, data: List<MediaInfo2>) {
        currentItem.value = null
        getPlaylist().clear()
        getPlaylist().addAll(data)
        playAt(index)
    }
}
