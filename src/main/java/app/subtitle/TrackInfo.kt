/*
 * One subtitle entry in the panel: its index in the player's full track list, its display name,
 * its track type and an optional extracted subtitle.
 */
package app.subtitle

import app.data.SubtitleBean

data class TrackInfo(
    val trackIndex: Int,
    val name: String,
    val type: Int,
    var extractSubtitle: SubtitleBean? = null
)
