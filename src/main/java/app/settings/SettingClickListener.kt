/*
 * Click handler for the playback settings screen, where the action number given at construction
 * picks which control it serves. Toggle actions read the switch's current swapped state, flip it
 * on screen, persist the new value under a preference key, push it to shared config where there is
 * one, and log an analytics event whose bundle SettingEventLogger fills. The auto
 * picture-in-picture action can also open a permission dialog. The Wi-Fi-only action also updates
 * the downloader and pauses or resumes its tasks, and any action above 6 opens MaxTaskDialog.
 */
package app.settings

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.view.View
import app.dialog.PipPermitDialogFragment
import app.livedata.updateValue
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.putBoolean
import app.ui.binding.breakpointItem
import app.ui.binding.lLBackgroundPlay
import app.ui.binding.lLSubtitle
import app.ui.binding.lLWifi
import app.ui.binding.recentlyPlayItem
import app.ui.list.MultiAction
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.bumptech.glide.AppUtils
import net.ixrino.NetworkMonitor
import settings.WifiOnlySetting

class SettingClickListener(
    private val activity: PlaybackSettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Action 0 only closes the settings screen.
            0 -> {
                activity.finish()
            }
            1 -> {
                val activity = activity
                // Each toggle derives its new value from the on-screen switch rather than the
                // stored preference, then writes that value back to both.
                val selected = !activity.binding.lLSubtitle.swapped
                activity.binding.lLSubtitle.updateSwapState(selected)
                putBoolean(activity, PreferenceKeys.storedValue2.value, selected)
                AppUtils.logEventWithBuilder(
                    "vp_2_2_videoplayer_func_subtitle", SettingEventLogger(selected, 5)
                )
            }
            2 -> {
                val activity = activity
                val selected = !activity.binding.lLAutoPIP.swapped
                activity.binding.lLAutoPIP.updateSwapState(selected)
                putBoolean(activity, PreferenceKeys.storedValue29.value, selected)
                // The flag is saved and mirrored into global config before any permission check
                // runs.
                GlobalConfig.isCompactLayout = selected
                if (selected) {
                    // Ask for the picture-in-picture permission only when it is not granted yet
                    if (Build.VERSION.SDK_INT >= 26) {
                        val appOpsManager =
                            activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        if (appOpsManager.checkOpNoThrow(
                                "android:picture_in_picture",
                                Process.myUid(), activity.packageName
                            ) == AppOpsManager.MODE_ALLOWED
                        ) {
                            AppUtils.logEventWithBuilder(
                                "vp_1_6_4_setting_setting_auto_pip", SettingEventLogger(selected, 4)
                            )
                            // Returning early skips both the dialog and the log call further down,
                            // so the event is logged exactly once on either path.
                            return
                        }
                    }
                    // The dialog receives a MultiAction bound to this activity as its activate
                    // callback and is shown under a fixed tag.
                    PipPermitDialogFragment().let {
                        it.activateCallback = MultiAction(1, activity)
                        it.show(activity.supportFragmentManager, "PIPPermissionDialog")
                    }
                }
                AppUtils.logEventWithBuilder(
                    "vp_1_6_4_setting_setting_auto_pip", SettingEventLogger(selected, 4)
                )
            }
            3 -> {
                val activity = activity
                val selected = !activity.binding.lLBackgroundPlay.swapped
                activity.binding.lLBackgroundPlay.updateSwapState(selected)
                putBoolean(activity, PreferenceKeys.storedValue12.value, selected)
                AppUtils.logEventWithBuilder(
                    "vp_1_6_4_setting_setting_bgplay_click", SettingEventLogger(selected, 1)
                )
            }
            4 -> {
                val activity = activity
                val selected = !activity.binding.recentlyPlayItem.swapped
                activity.binding.recentlyPlayItem.updateSwapState(selected)
                putBoolean(activity, PreferenceKeys.storedValue13.value, selected)
                // The recent-play and resume-play toggles also push the value into config
                // LiveData, so observers update without reading preferences.
                GlobalConfig.showThumbnailLiveData.updateValue(selected)
                AppUtils.logEventWithBuilder(
                    "vp_1_6_4_setting_setting_recent_play", SettingEventLogger(selected, 3)
                )
            }
            5 -> {
                val activity = activity
                val selected = !activity.binding.breakpointItem.swapped
                activity.binding.breakpointItem.updateSwapState(selected)
                putBoolean(activity, PreferenceKeys.storedValue14.value, selected)
                GlobalConfig.showDurationLiveData.updateValue(selected)
                AppUtils.logEventWithBuilder(
                    "vp_1_6_4_setting_setting_resume_play", SettingEventLogger(selected, 2)
                )
            }
            6 -> {
                val binding = activity.binding
                // The previous switch state decides the download follow-up below: true means
                // Wi-Fi-only is being turned off.
                val wasSelected = binding.lLWifi.swapped
                val selected = !wasSelected
                binding.lLWifi.updateSwapState(selected)
                val wifiOnlyConfig: WifiOnlySetting = NovaDownloader.wifiOnlyConfig
                val wifiOnly = wifiOnlyConfig.wifiOnly
                // The downloader's own value is flipped on its own, apart from the switch, and a
                // missing value counts as false; for example, null becomes true.
                val newState = !((wifiOnly.value as Boolean?) ?: false)
                wifiOnly.value = newState
                val context = wifiOnlyConfig.appContext
                val sharedPreferences =
                    context.getSharedPreferences("downloader_preferences", 0)
                sharedPreferences.edit().putBoolean("wifi_only", newState).apply()
                // Resume or pause downloads according to the current Wi-Fi state
                if (wasSelected) {
                    val networkMonitor = NetworkMonitor.instance
                    // A missing monitor or an unknown Wi-Fi value counts as offline, so turning
                    // the limit off then resumes nothing.
                    val isWifiOnline = networkMonitor?.wifi?.value == true
                    if (isWifiOnline) {
                        NovaDownloader.resumeTaskBecauseWifiConnect()
                    }
                } else {
                    val networkMonitor = NetworkMonitor.instance
                    val isWifiOnline = networkMonitor?.wifi?.value == true
                    // Turning Wi-Fi-only on while offline pauses every task, and this includes the
                    // case where no monitor exists.
                    if (!isWifiOnline) {
                        NovaDownloader.pauseAllTaskBecauseWifiDisconnect()
                    }
                }
                AppUtils.logEventWithBuilder(
                    "vp_4_3_dl_setting_wifi_only_tap", SettingEventLogger(selected, 0)
                )
            }
            else -> {
                // The dialog gets an ActionRunner as its dismiss listener and is also stored in
                // the activity's playbackController field before it is shown.
                val dialog = MaxTaskDialog()
                val host = activity
                dialog.dismissListener = ActionRunner(
                    dialog, 0,
                    host
                )
                host.playbackController = dialog
                dialog.show(host.supportFragmentManager, "TaskSettingDialog")
            }
        }
    }
}
