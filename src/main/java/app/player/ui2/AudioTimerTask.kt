/*
 * Opens the audio timer in a way that depends on orientation. In landscape it hides the settings
 * panel, shows the controls and posts a follow-up runnable to that panel. Otherwise it shows an
 * AudioTimerDialog whose arguments mark it as launched from video.
 */
package app.player.ui2

import android.os.Bundle
import androidx.room.y_2
import app.ads3.AudioTimerDialog
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout
import app.activity.ActivityUtils.showDialog

class AudioTimerTask(
    private val activity: VidmaVideoActivity
) {
    fun invokeSuspend() {
        val act = activity
        if (act.getViewModel().isLandscape(act)) {
            // Open dialogs are dismissed first in both branches, before anything new is shown.
            act.dismissDialogs()
            act.setControlsVisible(true)
            val layout: SettingLandscapeLayout = act.binding.settingLayout
            layout.hideSettings()
            // post queues the runnable to run after the current UI message, so it runs after
            // hideSettings has taken effect.
            layout.post(y_2(layout, 29, act))
        } else {
            act.dismissDialogs()
            val dialog = AudioTimerDialog()
            dialog.onDismissCallback = VidmaActivityAction(act, 9)
            val args = Bundle()
            args.putBoolean("from_video", true)
            dialog.arguments = args
            val fm = act.getSupportFragmentManager()
            showDialog(dialog, fm, "AudioTimerDialog")
            // The dialog reference is kept on the activity so other code can reach it later.
            act.shotDialog = dialog
        }
    }
}
