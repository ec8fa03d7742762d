/*
 * Click callback for the playback settings screen that runs one of three actions chosen by the
 * action number given at construction. Action 0 opens the family screen with an entrance extra of
 * setting. Action 1 logs an event and shares a text link through the system chooser. Any other
 * value logs an event and opens the app's store page.
 */
package app.settings

import android.content.Intent
import android.view.View
import app.tls.AppHelper
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.bumptech.glide.AppUtils

class SettingActionHandler(
    private val context: PlaybackSettingActivity,
    private val action: Int
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        when (action) {
            0 -> {
                val androidContext = context
                val intent = Intent(
                    androidContext,
                    HouseFamilyActivity::class.java
                )
                intent.putExtra("entrance", "setting")
                androidContext.startActivity(intent)
            }
            1 -> {
                AppUtils.logEvent("vp_1_6_4_setting_share")
                // The string resource is formatted with the share URL as its argument, so the
                // shared text carries the link.
                val shareUrl =
                    context.getString(2132017705, "https://share.example/player")
                val version = context
                val sendAction = Intent()
                sendAction.action = "android.intent.action.SEND"
                sendAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                sendAction.putExtra("android.intent.extra.TEXT", shareUrl)
                // The same resource text serves as both the intent's title extra and the chooser
                // heading.
                val title = version.getString(2132017193)
                sendAction.putExtra("android.intent.extra.TITLE", title)
                sendAction.type = "text/plain"
                version.startActivity(
                    Intent.createChooser(
                        sendAction,
                        title
                    )
                )
            }
            else -> {
                AppUtils.logEvent("vp_1_6_1_setting_rateus")
                // The store URL is built from the running package name, so it matches the id the
                // app is installed under.
                AppHelper.openUrl(
                    context,
                    "https://play.google.com/store/apps/details?id=" + context.packageName
                )
            }
        }
    }
}
