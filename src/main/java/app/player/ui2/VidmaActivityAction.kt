/*
 * Callback whose type, fixed at construction, picks one action on the player activity. Most types
 * clear one of the activity's dialog references, and several of those call scheduleHideControls
 * first. The remaining types turn on the compact layout and save its tip flag, show the portrait
 * toast, or open the system picture-in-picture settings for this app.
 */
package app.player.ui2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.synerix.android.vidma.player.R
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.putBoolean
import app.tls.recordException
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class VidmaActivityAction(
    private val ref: VidmaVideoActivity,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                GlobalConfig.isCompactLayout = true
                // Both the in-memory flag and the stored tip preference are set, so the tip state
                // persists beyond this run.
                ref.putBoolean(PreferenceKeys.compactLayoutTip, true)
            }

            1 -> {
                Toast.makeText(ref, R.string.vidma_set_portrait_type, Toast.LENGTH_SHORT).show()
            }

            2 -> {
                ref.scheduleHideControls()
                ref.subtitleDialog = null
            }

            3 -> {
                ref.scheduleHideControls()
                ref.settingsDialog = null
            }

            4 -> {
                ref.scheduleHideControls()
                ref.speedDialog = null
            }

            5 -> {
                ref.equalizerDialog = null
            }

            6 -> {
                ref.scheduleHideControls()
                ref.playlistDialog = null
            }

            7 -> {
                // If no activity handles this settings intent, startActivity throws; the error is
                // recorded instead of ending the activity.
                try {
                    val intent =
                        Intent(
                            Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                            Uri.parse("package:" + ref.packageName)
                        )
                    ref.startActivity(intent)
                } catch (e: Throwable) {
                    recordException(e)
                }
            }

            8 -> {
                ref.searchSubtitleDialog = null
            }

            else -> {
                ref.shotDialog = null
            }
        }
    }
}
