package panel

import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout

/**
 * Called when a subtitle file picked from the side panel has been imported (kind 0): the panel
 * has done its job and closes.
 */
class SubtitleResultCallback(
    private val layout: SettingLandscapeLayout,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        layout.hideSettings()
    }
}
