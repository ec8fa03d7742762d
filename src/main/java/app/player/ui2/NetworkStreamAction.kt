/*
 * Packs NetworkStreamActivity's small UI callbacks into one no-argument function, picked by the
 * action code given at construction. When built through the secondary constructor, it ignores the
 * action and handles the stream error dialog's confirm instead. Dialog callbacks clear the
 * activity's matching dialog field, so the activity does not keep a dismissed dialog.
 */
package app.player.ui2

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.putBoolean

class NetworkStreamAction(
    private val activity: NetworkStreamActivity,
    private val action: Int
) : () -> Unit {
    /**
     * Null unless the secondary constructor set it; when non-null it alone decides what invoke
     * does, and the action code is not used.
     */
    private var errorOnline: Boolean? = null

    /**
     * The stream error dialog's confirm (MessageHandler 1004, action 3): with the network up it
     * plays the stream again from the start; without it, it opens the system's network settings.
     */
    constructor(online: Boolean, activity: NetworkStreamActivity, action: Int) : this(activity, action) {
        errorOnline = online
    }

    override fun invoke() {
        errorOnline?.let { online ->
            if (online) {
                activity.recreate()
            } else {
                runCatching { activity.startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)) }
            }
            return
        }
        val targetActivity = activity
        when (action) {
            0 -> {
                GlobalConfig.isCompactLayout = true
                targetActivity.putBoolean(PreferenceKeys.pipGuideShownKey.value, true)
            }
            1 -> {
                Toast.makeText(targetActivity, R.string.tip_not_support, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                targetActivity.permissionDialog = null
            }
            3 -> {
                targetActivity.scheduleHideControls()
                targetActivity.speedDialog = null
            }
            4 -> {
                targetActivity.finish()
            }
            5 -> {
                targetActivity.autoPipDialog = null
            }
            else -> {
                // Any other action opens the system's picture-in-picture settings page for this
                // app's package; runCatching drops the failure if no activity can handle the
                // intent.
                runCatching {
                    val uri = Uri.parse("package:" + targetActivity.packageName)
                    targetActivity.startActivity(Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", uri))
                }
            }
        }
    }
}
