package app.library.ui

import app.media3.MediaInfo2
import app.media4.CompositeFactory
import app.settings.EntranceBundleWriter
import com.bumptech.glide.AppUtils

/**
 * Action 0 plays everything listed: it logs a click event with a key taken from the folder type,
 * keeps only items of media type 3, and opens the music player with the current loop status. Any
 * other action opens the sort dialog.
 */
class PlayAllAction2(
    private val owner: SubFolderAudioFragment,
    private val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // The folder type maps to the key: 1 gives "folder", 2 gives "artist", 3 gives
                // "album" and anything else gives "unknown". The key serves both as the event
                // entrance and as a player argument.
                val key = when (owner.folderType) {
                    1 -> "folder"
                    2 -> "artist"
                    3 -> "album"
                    else -> "unknown"
                }
                // The event is logged before any checks, so it is recorded even when the player
                // never opens.
                AppUtils.logEventWithBuilder(
                    "vp_5_music_listentoall_click",
                    EntranceBundleWriter(key, 10)
                )
                val v = owner.getListAdapter()
                if (v != null) {
                    val list = v.currentList
                    if (list != null) {
                        val list2 = ArrayList<MediaInfo2>()
                        for (i in list) {
                            // Items whose mediaType is not 3 are left out, and an element that is
                            // not a MediaInfo2 makes the cast throw.
                            if ((i as MediaInfo2).mediaType == 3) {
                                list2.add(i)
                            }
                        }
                        val act = owner.getActivity()
                        // Opening is skipped when the fragment is detached from its activity.
                        if (act != null) {
                            CompositeFactory.openMusicPlayer(
                                act,
                                key,
                                list2,
                                owner.binding.playAll.loopStatus,
                                true
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                owner.showSortDialog()
                return Unit
            }
        }
    }
}
