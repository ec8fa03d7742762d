/*
 * Takes one snapshot of the stored preferences, then sets each switch and row of the settings
 * screen from it or from downloader and media settings, falling back to a default when a value is
 * missing. Only the hidden-files value is also written back into MediaSettings; the rest are only
 * displayed.
 */
package app.settings

import android.view.View
import app.media2.MediaSettings
import app.prefs.PreferenceKeys
import app.ui.binding.arrowView
import app.ui.binding.itemBinding
import app.ui.binding.lLBackgroundPlay
import app.ui.binding.resumePlaySwitch
import app.ui.binding.setChecked
import app.ui.binding.thumbnailSwitch
import app.ui.binding.wifiOnlySwitch
import app.prefs.dataStore as settingsDataStore
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.setting.PlaybackSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

// Reads the stored preferences and downloader settings and shows them in the settings screen.
class PlaybackSettingLoader(
    private val activity: PlaybackSettingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // firstOrNull waits for the first emitted Preferences; if the flow ends without one,
        // preferences is null and every preference below uses its default.
        val preferences = activity.settingsDataStore.data.firstOrNull()

        val resumePlay = preferences?.get(PreferenceKeys.resumePlayKey) ?: true
        activity.binding.resumePlaySwitch.setChecked(resumePlay)

        val autoPlayNext = preferences?.get(PreferenceKeys.autoPlayNextKey) ?: true
        activity.binding.autoPlayNextSwitch.setChecked(autoPlayNext)

        // Background play defaults to off, as the player reads it.
        activity.binding.lLBackgroundPlay.setChecked(preferences?.get(PreferenceKeys.storedValue12.value) ?: false)

        val downloader = NovaDownloader
        // A null wifiOnly value counts as on; a non-Boolean value would make the cast throw.
        val wifiOnly = downloader.wifiOnlyConfig.wifiOnly.value as Boolean? ?: true
        activity.binding.wifiOnlySwitch.setChecked(wifiOnly)

        val videoDir = downloader.getVideoPublicDir()
        activity.binding.downloadPathItem.setDescribe(videoDir)
        // The download path row shows the directory without its arrow; a missing item binding or
        // arrow skips this step.
        activity.binding.downloadPathItem.itemBinding?.arrowView?.visibility = View.GONE

        val maxTaskNum = downloader.getMaxTaskNum()
        activity.binding.rateSetting.setRightText(maxTaskNum.toString())

        activity.binding.thumbnailSwitch.setChecked(MediaSettings.showThumbnail.value ?: true)

        activity.binding.fileSizeSwitch.setChecked(MediaSettings.showFileSize.value ?: true)

        val showHiddenFiles = preferences?.get(PreferenceKeys.showHiddenFilesKey) ?: false
        // Hidden files default to off, and the value is stored in MediaSettings before the switch
        // shows it.
        MediaSettings.showHiddenFiles = showHiddenFiles
        activity.binding.hiddenFilesSwitch.setChecked(showHiddenFiles)
    }
}
