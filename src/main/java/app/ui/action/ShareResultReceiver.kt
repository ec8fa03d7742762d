/*
 * Handles the share chooser callback: reads the package of the chosen app from
 * EXTRA_CHOSEN_COMPONENT and logs the event named by the app_global_share_event extra, with that
 * package under "share". If the event extra is missing, nothing is logged.
 */
package app.ui.action

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.bumptech.glide.AppUtils

/**
 * 分享结果接收广播。
 */
class ShareResultReceiver : BroadcastReceiver() {
    /**
     * Set by the fragment that registers the receiver; the receiver itself never calls it.
     */
    var openErrorHandler: () -> Unit = {}

    override fun onReceive(context: Context?, intent: Intent?) {
        var shareTarget = ""
        if (intent != null) {
            // A missing chosen component makes the cast throw. The exception is caught, so the
            // event is still logged with an empty share target.
            try {
                val bundle = intent.extras
                val chosen: ComponentName =
                    bundle?.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName
                shareTarget = chosen.packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val eventKey = intent?.getStringExtra("app_global_share_event") ?: return

        AppUtils.logEventWithBuilder(eventKey) {
            putString("share", shareTarget)
        }
    }
}
