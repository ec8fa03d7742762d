/*
 * Routes the player's error, completion, info, seek and size callbacks into
 * NetworkStreamActivity's UI state. Completion and error both reset the play icon. An error also
 * hides the title and posts message 1004 to uiHandler, which is the path to the stream error
 * dialog. Info events toggle the buffering overlay. On a start code, they run a one-time scan
 * check and remove the first-play preference.
 */
package app.player.ui2

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.synerix.android.media.player.IMediaPlayer
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import app.init.AppState
import kotlinx.coroutines.launch
import app.util3.AppHelpers
import app.prefs.PreferenceKeys
import app.prefs.remove
import app.ui.action.scanSettingCheck

class NetworkStreamPlayerListener(private val activity: NetworkStreamActivity) : IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {
    override fun onCompletion(mp: IMediaPlayer) {
        val tag = "NetworkStreamActivity"
        val targetActivity = activity
        targetActivity.updatePlayIcon(false)
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v(tag, "onCompletion")
        }
        targetActivity.updateProgress(true)
        targetActivity.setUiVisible(false)
    }

    override fun onError(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        if (AppHelpers.isAtLeastTwo(6)) {
            val tag = "NetworkStreamActivity"
            Log.e(tag, "what:" + what + ", extra = " + extra)
        }
        val targetActivity = activity
        targetActivity.isPipEnabled = true
        targetActivity.updatePlayIcon(false)
        targetActivity.hideTitle()
        targetActivity.uiHandler.sendEmptyMessage(1004)
        return true
    }

    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int, obj: Any?): Boolean {
        val targetActivity = activity
        // What values 3 and 10002 take the start branch. 701 sets hidingOverlay and shows the
        // progress bar, and 702 clears it and hides the title. Every other code is ignored.
        if (what != 3 && what != 10002) {
            when (what) {
                701 -> {
                    targetActivity.hidingOverlay = true
                    val binding = targetActivity.binding
                    binding.progressBar.setVisibility(View.VISIBLE)
                }
                702 -> {
                    targetActivity.hidingOverlay = false
                    targetActivity.hideTitle()
                }
            }
        } else {
            if (AppHelpers.isAtLeastTwo(4)) {
                Log.i("NetworkStreamActivity", "method->onInfoListener what: $what")
            }
            targetActivity.isPipEnabled = false
            // hasPendingSeek guards the block, so the scan check launch and the firstPlayKey
            // removal happen only once, however many start codes arrive.
            if (!targetActivity.hasPendingSeek) {
                targetActivity.hasPendingSeek = true
                // Launched in the activity's lifecycleScope, so the check is cancelled if the
                // activity is destroyed first.
                targetActivity.lifecycleScope.launch {
                    scanSettingCheck(
                        targetActivity,
                        "video",
                        false
                    )
                }
                AppState.application.remove(PreferenceKeys.firstPlayKey.value)
            }
        }
        return false
    }

    override fun onSeekComplete(mp: IMediaPlayer) {
        val targetActivity = activity
        if (targetActivity.seekingFromUser && !targetActivity.isInPipOrHidden()) {
            targetActivity.playVideo("seek complete")
        }
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        val targetActivity = activity
        targetActivity.viewModel
        Math.min(width, height)
        targetActivity.viewModel
        // Only the width and height reach the activity; the sample aspect ratio arguments are not
        // used.
        targetActivity.onVideoSizeChanged(width, height)
    }
}
