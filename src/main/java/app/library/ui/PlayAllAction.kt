/*
 * Action for the header buttons of AudioListFragment: type 0 plays every audio item currently
 * shown, and any other type opens the sort dialog.
 */
package app.library.ui

import android.os.Bundle
import app.media3.MediaInfo2
import app.media4.CompositeFactory

class PlayAllAction(val fragment: AudioListFragment, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // The event is logged before any check, so it counts taps even when nothing plays.
                com.bumptech.glide.AppUtils.logEventWithBuilder("vp_5_music_listentoall_click") { }
                val adapter = fragment.getListAdapter()
                val narrowList = adapter?.let {
                    // Only items with mediaType 3 go to the player. For example, two audio rows
                    // plus one container row (mediaType 2) send two items. Every item must be a
                    // MediaInfo2.
                    it.currentList.filter { item -> (item as MediaInfo2).mediaType == 3 }
                }
                // If there is no adapter, the filtered list is empty or the fragment has no
                // activity, nothing happens.
                if (!narrowList.isNullOrEmpty()) {
                    fragment.activity?.let { activity ->
                        CompositeFactory.openMusicPlayer(
                            activity,
                            "allsongs",
                            narrowList,
                            fragment.binding.playAllLayout.loopStatus,
                            true,
                        )
                    }
                }
            }

            else -> {
                fragment.showSortDialog()
            }
        }
    }
}
