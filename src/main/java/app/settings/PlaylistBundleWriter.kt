/*
 * Turns an int setting into analytics strings in a Bundle, with caseId choosing the mapping: a
 * plain decimal string, a grid or list layout, a repeat mode plus a fixed entrance, an
 * orientation, or a success flag.
 */
package app.settings

import android.os.Bundle

// Fills an analytics event bundle from an int setting value, the keys depending on caseId.
class PlaylistBundleWriter(
    val pro: Int,
    val caseId: Int,
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        when (caseId) {
            0 -> {
                val type = java.lang.String.valueOf(pro)
                bundle.putString("type", type)
            }
            1 -> {
                // Only 2 gives grid; every other value, including 0 and 1, logs list.
                val type = if (pro == 2) "grid" else "list"
                bundle.putString("type", type)
            }
            2 -> {
                // This mode mapping is shared by case 2, case 3 and the default branch: 0, 1 and 2
                // name a mode, and any other value falls back to playlist_repeat. For example, pro
                // 1 in case 3 gives type shuffle and entrance musicplayer.
                val value = when {
                    pro == 0 -> "playlist_repeat"
                    pro == 1 -> "shuffle"
                    pro == 2 -> "track_repeat"
                    else -> "playlist_repeat"
                }
                bundle.putString("type", value)
                bundle.putString("entrance", "listentoall")
            }
            3 -> {
                val value = when {
                    pro == 0 -> "playlist_repeat"
                    pro == 1 -> "shuffle"
                    pro == 2 -> "track_repeat"
                    else -> "playlist_repeat"
                }
                bundle.putString("type", value)
                bundle.putString("entrance", "musicplayer")
            }
            4 -> {
                // Only 1 maps to horizontal; 0, 2 or any other value writes the alternative
                // string.
                val value = if (pro == 1) "horizontal" else "vprtical"
                bundle.putString("type", value)
            }
            5 -> {
                val value = if (pro == 1) "horizontal" else "vprtical"
                bundle.putString("type", value)
            }
            6 -> {
                // Zero counts as success and any negative value as failed; e.g. -1 gives failed.
                val value = if (pro >= 0) "success" else "failed"
                bundle.putString("type", value)
            }
            else -> {
                // Any caseId above 6 or below 0 lands here, using the repeat-mode mapping with
                // entrance videoplayer_playlist.
                val value = when {
                    pro == 0 -> "playlist_repeat"
                    pro == 1 -> "shuffle"
                    pro == 2 -> "track_repeat"
                    else -> "playlist_repeat"
                }
                bundle.putString("type", value)
                bundle.putString("entrance", "videoplayer_playlist")
            }
        }
    }
}
