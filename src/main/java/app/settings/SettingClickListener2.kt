/*
 * Handles taps on the settings screen's navigation views by the action code fixed at construction:
 * 0 closes the activity, 1 opens playback settings, and any other code opens language settings.
 */
package app.settings

import android.content.Intent
import android.view.View
import com.synerix.android.vidma.player.setting.LanguageSettingActivity
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.synerix.android.vidma.player.setting.SettingActivity
import com.bumptech.glide.AppUtils

class SettingClickListener2(val activity: SettingActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val settingActivity = activity
        when (action) {
            0 -> {
                settingActivity.finish()
            }

            1 -> {
                AppUtils.logEvent("vp_1_6_4_setting_setting_click")
                val intent = Intent(settingActivity, PlaybackSettingActivity::class.java)
                settingActivity.startActivity(intent)
                // This second event is logged after the start request, with a
                // SettingAnalyticsAction built from the text "setting" and index 0 as its builder.
                AppUtils.logEventWithBuilder("vp_4_3_dl_setting_show", SettingAnalyticsAction("setting", 0))
            }

            else -> {
                AppUtils.logEvent("vp_1_6_4_setting_language")
                val intent = Intent(settingActivity, LanguageSettingActivity::class.java)
                settingActivity.startActivity(intent)
            }
        }
    }

}
