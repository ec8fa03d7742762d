/*
 * Submits a filtered list to a SubFolderAudioFragment for one key, name. Action 0 looks name up in
 * the view model's video groups, and action 1 looks it up in the audio groups; either submits null
 * when the map or the key is absent. Any other action filters the passed list by album.
 */
package app.library.ui

import android.text.TextUtils
import app.media3.MediaInfo2

class MusicFilterAction(
    private val owner: SubFolderAudioFragment,
    private val name: String,
    private val action: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val list = p1 as List<MediaInfo2>?
        when (action) {
            0 -> {
                val packages = owner.viewModel.videoGroupsByKey
                owner.submitList(packages?.get(name))
                return Unit
            }
            1 -> {
                val artists = owner.viewModel.audioGroupsByKey
                owner.submitList(artists?.get(name))
                return Unit
            }
            else -> {
                val filtered = ArrayList<MediaInfo2>()
                // This branch needs a non-null list, and a null argument throws here.
                val it = list!!.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    val albumName = next.album
                    // An album that is null or empty is keyed as "unknown", so a name of "unknown"
                    // collects exactly those tracks.
                    val key = if (TextUtils.isEmpty(albumName)) "unknown" else albumName
                    if (name == key) {
                        filtered.add(next)
                    }
                }
                owner.submitList(filtered)
                return Unit
            }
        }
    }
}
