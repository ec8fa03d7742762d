/*
 * Reads the downloader's max task count and shows it as the right text of the rateSetting row. It
 * then logs a tap event whose bundle PlaylistBundleWriter case 0 fills with the count as a string
 * under type; e.g. 3 becomes "3". The scope argument is unused.
 */
package app.settings

import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.CoroutineScope

// Shows the current max download task count and reports the tap event.
class MaxTaskSettingLoader(
    private val activity: PlaybackSettingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maxTaskNum = NovaDownloader.getMaxTaskNum()
        activity.binding.rateSetting.setRightText(
            maxTaskNum.toString()
        )
        AppUtils.logEventWithBuilder(
            "vp_4_3_dl_setting_max_task_tap",
            PlaylistBundleWriter(maxTaskNum, 0)
        )
    }
}
