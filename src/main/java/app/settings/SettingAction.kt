/*
 * Runs one settings-screen action chosen by the integer code fixed at construction, as a
 * one-argument callback bound to a SettingActivity. Most codes log an analytics event and then
 * start an activity for the purchase, web, family or share screens, while code 0 refreshes the
 * subscription UI and code 1 shows or hides the privacy row. Only code 1 reads the value argument.
 * Codes 2, 3 and 4 are created by other settings handlers, so these numbers must stay in step with
 * those callers.
 */
package app.settings

import android.content.Intent
import android.view.View
import com.synerix.android.vidma.player.house.HouseFamilyActivity
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.setting.SettingActivity
import com.synerix.android.vidma.player.setting.WebActivity
import com.bumptech.glide.AppUtils
import com.google.android.ump.UserMessagingPlatform
import app.media2.GlobalConfig
import app.ui.action.FeedbackLauncher
import app.tls.AppHelper
import app.tls.setOnClick
import app.ui.binding.lLGDPR

/**
 * The action selects the branch in invoke, and any code outside 0 to 10 falls through to the share
 * branch.
 */
class SettingAction(val activity: SettingActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val settingActivity = activity
        when (action) {
            0 -> {
                settingActivity.updateSubscriptionUi()
            }

            1 -> {
                // The cast throws if value is null or not a Boolean, so only a source that emits
                // Booleans should use code 1.
                val visible = value as Boolean
                settingActivity.binding.lLGDPR.visibility = if (visible) View.VISIBLE else View.GONE
                // Reads back the visibility just set, so the extra item, its divider and the click
                // handler are set up only when visible is true; hiding changes nothing else.
                if (settingActivity.binding.lLGDPR.visibility == View.VISIBLE) {
                    settingActivity.binding.settingItem3.visible = true
                    settingActivity.binding.settingItem3.binding?.divider?.visibility = View.VISIBLE
                    // A click on the row runs code 3, which opens the consent privacy-options
                    // form.
                    settingActivity.binding.lLGDPR.setOnClick(SettingAction(settingActivity, 3))
                }

            }

            2 -> {
                val playCard = Intent(settingActivity, IapActivity::class.java)
                // The two extras tell the purchase screen where it was opened from; code 4 sends
                // the same values.
                playCard.putExtra("entrance", "setting")
                playCard.putExtra("entrance_type", "setting_top_banner")
                settingActivity.startActivity(playCard)
            }

            3 -> {
                // A listener that logs any form error is handed to the consent form for its dismissal.
                val formError = com.google.android.ump.ConsentForm.OnConsentFormDismissedListener { it?.let { e -> android.util.Log.w("SettingAction", e.message) } }
                UserMessagingPlatform.showPrivacyOptionsForm(settingActivity, formError)

            }

            4 -> {
                val entranceType = Intent(settingActivity, IapActivity::class.java)
                entranceType.putExtra("entrance", "setting")
                entranceType.putExtra("entrance_type", "setting_top_banner")
                settingActivity.startActivity(entranceType)
            }

            5 -> {
                AppUtils.logEvent("vp_1_6_2_setting_privacy")
                val intent = Intent(settingActivity, WebActivity::class.java)
                intent.putExtra(
                    "extra_web_url",
                    "https://res.app.example/player/terms/privacy_policy/privacy_policy.html"
                )
                intent.putExtra("extra_web_title", settingActivity.getString(2132018083))
                settingActivity.startActivity(intent)
            }

            6 -> {
                val stringJA = Intent(settingActivity, WebActivity::class.java)
                stringJA.putExtra(
                    "extra_web_url",
                    "https://res.app.example/player/terms/terms_of_use/terms_of_use.html"
                )
                stringJA.putExtra("extra_web_title", settingActivity.getString(2132018177))
                settingActivity.startActivity(stringJA)
            }

            7 -> {
                AppUtils.logEvent("vp_vip_management_tap")
                val it = Intent(settingActivity, WebActivity::class.java)
                it.putExtra("extra_web_url", "https://play.google.com/store/account/subscriptions")
                it.putExtra("extra_web_title", settingActivity.getString(2132018158))
                settingActivity.startActivity(it)
            }

            8 -> {
                FeedbackLauncher.openFeedback(settingActivity, 3, "setting")
            }

            9 -> {
                AppUtils.logEvent("vp_1_6_1_setting_rateus")
                // Builds the store listing link from this app's own package name, so a package
                // com.example.app gives details?id=com.example.app.
                val bundleFx = "https://play.google.com/store/apps/details?id=" + settingActivity.packageName
                AppHelper.openUrl(settingActivity, bundleFx)
                // The flag is set once openUrl returns, whatever the outcome of opening the link.
                GlobalConfig.isStartupDone = true
            }

            10 -> {
                val i = Intent(settingActivity, HouseFamilyActivity::class.java)
                i.putExtra("entrance", "setting")
                settingActivity.startActivity(i)
            }

            else -> {
                AppUtils.logEvent("vp_1_6_4_setting_share")
                // The share text is a formatted string resource, with the download link filled in
                // as its argument.
                val it = settingActivity.getString(
                    2132017705,
                    "https://share.app.example/download"
                )
                val sendIntent = Intent()
                val intent15 = sendIntent
                intent15.action = Intent.ACTION_SEND
                intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent15.putExtra(Intent.EXTRA_TEXT, it)
                // A single string serves as both the share subject extra and the chooser title.
                val localGnomAdAppObserver2 = settingActivity.getString(2132017193)
                intent15.putExtra(Intent.EXTRA_TITLE, localGnomAdAppObserver2)
                sendIntent.type = "text/plain"
                // Wrapping the intent in a chooser shows the app picker every time, not a
                // remembered default.
                settingActivity.startActivity(Intent.createChooser(intent15, localGnomAdAppObserver2))
            }
        }
    }
}
