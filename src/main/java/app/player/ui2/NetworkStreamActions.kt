/*
 * Each action code, fixed at construction, selects one NetworkStreamActivity handler, so one class
 * can serve as the listener for several controls. Every branch casts the argument to the type its
 * caller passes: Boolean for 0, Float for 9 and View otherwise. An argument of another type makes
 * the cast throw. Control branches usually restart the auto-hide timer with scheduleHideControls,
 * so the controls stay up after a tap.
 */
package app.player.ui2

import android.os.Bundle
import android.util.Log
import android.view.View
import app.ads3.AudioTimerDialog
import app.activity.ActivityUtils
import app.util3.AppHelpers
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity

class NetworkStreamActions(
    private val activity: NetworkStreamActivity,
    private val action: Int,
) : (Any?) -> Unit {
    @Override
    override fun invoke(obj: Any?) {
        // Code 1 and every code not listed below share the same behaviour.
        when (action) {
            0 -> {
                val it = obj as Boolean
                if (AppHelpers.isLoggable(Log.VERBOSE)) {
                    Log.v("NetworkStreamActivity", "showHomeAd")
                }
                // Only stores the flag; the log line runs only when verbose logging is enabled.
                activity.inBackground = it
            }
            1 -> {
                obj as View
                activity.setUiVisible(true)
                activity.dismissDialogs()
                // Posted to the video view, so the runnable runs on a later main-thread pass,
                // after the UI has been shown and the dialogs closed.
                activity.binding.videoView.post(NetworkStreamRunnable(activity, 0))
            }
            2 -> {
                val keyTime = obj as View
                // Codes 2 and 3 both go through the PiP permission check.
                activity.checkPipPermission()
            }
            3 -> {
                val t = obj as View
                activity.checkPipPermission()
            }
            4 -> {
                val v = obj as View
                activity.seekBackward()
                activity.scheduleHideControls()
            }
            5 -> {
                val thisIt = obj as View
                activity.seekForward()
                activity.scheduleHideControls()
            }
            6 -> {
                val myView = obj as View
                activity.scheduleHideControls()
                activity.dismissDialogs()
                activity.setUiVisible(true)
                val timerDialog = AudioTimerDialog()
                // This callback runs when the timer dialog is dismissed.
                timerDialog.onDismissCallback = NetworkStreamAction(activity, 5)
                Bundle().apply {
                    putBoolean("from_video", true)
                }.let { bundle ->
                    timerDialog.setArguments(bundle)
                }
                val fm = activity.supportFragmentManager
                ActivityUtils.showDialog(timerDialog, fm, "AudioTimerDialog")
                // The timer dialog is not kept on the activity: its autoPipDialog holds only the
                // PiP prompt, and the dialog clears itself through NetworkStreamAction 5.
            }
            7 -> {
                val thisView = obj as View
                activity.scheduleHideControls()
                activity.dismissDialogs()
                activity.setUiVisible(true)
                val screenSettings = activity.binding.landscapeSettings
                // The panel is hidden before the follow-up runnable is posted, so that runnable
                // runs with the panel already hidden.
                screenSettings.hideSettings()
                screenSettings.post(androidx.room.y_2(screenSettings, 29, activity))
            }
            8 -> {
                val click = obj as View
                activity.scheduleHideControls()
                // Codes 8 and 10 behave the same: controls timer restarted, then the whole task is
                // moved to the back.
                activity.moveTaskToBack(true)
            }
            9 -> {
                val newSpeed = obj as Float
                // The speed value is passed unchanged to the video view.
                activity.binding.videoView.setSpeed(newSpeed)
            }
            10 -> {
                val vBack = obj as View
                activity.scheduleHideControls()
                activity.moveTaskToBack(true)
            }
            11, 12 -> {
                val vLeft = obj as View
                // Codes 11 and 12 both open the speed dialog.
                activity.showSpeedDialog()
            }
            else -> {
                val holder = obj as View
                activity.setUiVisible(true)
                activity.dismissDialogs()
                activity.binding.videoView.post(NetworkStreamRunnable(activity, 0))
            }
        }
    }
}
