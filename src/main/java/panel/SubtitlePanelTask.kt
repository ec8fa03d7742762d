package panel

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout

/**
 * Posted to the player's side panel to open a panel once the earlier one is gone. Kind 0 (the
 * only one used) opens the subtitle panel (subtitle search and import) for the player screen.
 */
class SubtitlePanelTask(
    private val layout: SettingLandscapeLayout,
    private val kind: Int,
    private val activity: VidmaVideoActivity
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        layout.showSubtitleSettings(activity)
    }
}
