/*
 * Runs one of the More screen's actions, chosen by the action code given at construction, when
 * invoked with a click or a LiveData value. MoreFragment builds one instance per view with codes 1
 * to 7, and uses code 0 as the observer of GlobalConfig.isLoadingLiveData. Codes 1 to 6 log an
 * analytics event first. They then need the fragment's context or activity, and if the fragment is
 * detached that part is skipped.
 */
package app.home.ui

import android.content.Intent
import android.view.View
import app.analytics.EventTagLambda
import app.media2.GlobalConfig
import app.service.adapter.ServiceAdapter
import app.tls.AppHelper
import app.ui.action.FeedbackLauncher
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.theme.ThemeChooseActivity
import com.bumptech.glide.AppUtils

class MoreClickListener(private val fragment: MoreFragment, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Code 0 receives the observed value. Only true hides the VIP banner and refreshes
                // the menu and toolbar, and a null or non-Boolean value makes the cast throw.
                if (p1 as Boolean) {
                    fragment.activity?.invalidateOptionsMenu()
                    fragment.binding.homeToolBar.refreshVipVisibility()
                    fragment.binding.vipLayout.visibility = View.GONE
                }
            }

            1 -> {
                AppUtils.logEventWithBuilder("vp_1_8_more_setting_tap", EventTagLambda(12))
                // The settings screen is started by its class name, so that class is only resolved
                // at run time.
                fragment.context?.let { context ->
                    fragment.startActivity(Intent().setClassName(context, "com.synerix.android.vidma.player.setting.SettingActivity"))
                }
            }

            2 -> {
                AppUtils.logEventWithBuilder("vp_1_8_more_setting_tap", EventTagLambda(13))
                fragment.activity?.let {
                    AppHelper.openUrl(
                        it,
                        "https://play.google.com/store/apps/details?id=${it.packageName}"
                    )
                    // The flag is set only when an activity was there to open the store page.
                    GlobalConfig.isStartupDone = true
                }
            }

            3 -> {
                AppUtils.logEventWithBuilder("vp_1_8_more_setting_tap", EventTagLambda(15))
                fragment.activity?.let { parent ->
                    val inviteLink = parent.getString(
                        R.string.invite_link_template,
                        "https://invite.example/app"
                    )
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    // The same action_share string titles both the shared text and the chooser.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(Intent.EXTRA_TEXT, inviteLink)
                    val string = parent.getString(R.string.action_share)
                    intent.putExtra(Intent.EXTRA_TITLE, string)
                    intent.type = "text/plain"
                    parent.startActivity(Intent.createChooser(intent, string))
                }
            }

            4 -> {
                AppUtils.logEventWithBuilder("vp_1_8_more_func_tap", EventTagLambda(10))
                fragment.context?.let { context ->
                    ThemeChooseActivity.Companion.openThemeChooser(context, "more")
                }
            }

            5 -> {
                AppUtils.logEventWithBuilder("vp_1_8_more_func_tap", EventTagLambda(11))
                fragment.context?.let { context ->
                    ServiceAdapter.showDownloadHistory(context, "home", "more")
                }
            }

            6 -> {
                AppUtils.logEventWithBuilder("vp_1_8_more_setting_tap", EventTagLambda(14))
                fragment.context?.let { context ->
                    FeedbackLauncher.openFeedback(
                        context, 3,
                        "more")
                }
            }

            else -> {
                // Any code other than 0 to 6 lands here, and MoreFragment passes 7 from the VIP
                // banner. Unlike codes 1 to 6, this branch logs no event.
                fragment.activity?.let { parent ->
                    IapActivity.Companion.openIap(
                        parent,
                        "more",
                        "more_banner"
                    )
                }
            }
        }
    }
}
