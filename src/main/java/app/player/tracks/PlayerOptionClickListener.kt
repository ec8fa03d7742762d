/*
 * Handles taps on the player's track-settings options, chosen by the type code: 0 closes the
 * popup, 1 and 2 set stretch mode 0 or 1 directly, 3 opens the audio track picker, and other codes
 * open the aspect-ratio picker. Each path reads and writes state on the owning TrackSettingsView
 * and logs the same toolkit-tap event with a different bundle builder.
 */
package app.player.tracks

import android.view.View
import app.ui.action.ClickActionHandler
import app.ui.callback.DispatchCallback
import app.player.ui2.EventBundleBuilder
import com.bumptech.glide.AppUtils

class PlayerOptionClickListener(
    val owner: TrackSettingsView,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> owner.hidePopup()
            1 -> {
                // applyAspectRatio is passed owner.stretchMode, so the mode must be set first.
                owner.stretchMode = 0
                owner.updateSelectionState()
                owner.hidePopup()
                owner.trackSelector?.applyAspectRatio(owner.stretchMode)
                AppUtils.logEventWithBuilder(
                    "vp_2_9_videoplayer_toolkit_tap",
                    AnalyticsBundleSetter(4)
                )
            }
            2 -> {
                owner.stretchMode = 1
                owner.updateSelectionState()
                owner.hidePopup()
                owner.trackSelector?.applyAspectRatio(owner.stretchMode)
                AppUtils.logEventWithBuilder(
                    "vp_2_9_videoplayer_toolkit_tap",
                    EventBundleBuilder(24)
                )
            }
            3 -> {
                // With no audio tracks, nothing is shown and no event is logged.
                if (!owner.audioTracks.isEmpty()) {
                    val items = mutableListOf<String>()
                    // Stays 0 when no track's index matches the selected one, so the first row is
                    // then marked.
                    var selIdx = 0
                    for ((idx, t) in owner.audioTracks.withIndex()) {
                        items.add(t.name)
                        if (t.trackIndex == owner.selectedTrackIndex) {
                            selIdx = idx
                        }
                    }
                    owner.showPopup(
                        owner.binding.tvAudio,
                        items,
                        selIdx,
                        DispatchCallback(26, owner)
                    )
                    AppUtils.logEventWithBuilder(
                        "vp_2_9_videoplayer_toolkit_tap",
                        AnalyticsBundleSetter(2)
                    )
                }
            }
            else -> {
                // Popup row i stands for modes[i]. The position stays -1 when stretchMode is none
                // of these, such as 0 after option 1, so no row is marked; stretchMode 4 marks row
                // 1, "16:9".
                val modes = intArrayOf(6, 4, 5)
                val items = mutableListOf<String>()
                var position = -1
                for (i in 0..2) {
                    val mode = modes[i]
                    items.add(
                        when (mode) {
                            0 -> v.context.getString(2132018155)
                            1 -> v.context.getString(2132018154)
                            2 -> "WRAP CONTENT"
                            4 -> "16:9"
                            5 -> "4:3"
                            6 -> v.context.getString(2132018156)
                            else -> ""
                        }
                    )
                    if (mode == owner.stretchMode) {
                        position = i
                    }
                }
                // ClickActionHandler gets the same modes array that built the rows.
                owner.showPopup(
                    owner.binding.tvStretch,
                    items,
                    position,
                    ClickActionHandler(modes, 19, owner)
                )
                AppUtils.logEventWithBuilder(
                    "vp_2_9_videoplayer_toolkit_tap",
                    AnalyticsBundleSetter(3)
                )
            }
        }
    }
}
