/*
 * Raises the stored setting by one on each call when it is already positive. The key is the music
 * key for music and the video key for any other type. A zero or missing value is raised to 1 only
 * when forceShow is set.
 */
package app.ui.action

import androidx.fragment.app.FragmentActivity
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.prefs.putInt
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun scanSettingCheck(
    fragment: FragmentActivity, mediaType: String,
    forceShow: Boolean,
) {
    fragment.dataStore.data.firstOrNull()?.let {
        // 读取对应类型的当前设置值
        val settingKey = if (mediaType == "music") {
            PreferenceKeys.MUSIC_SETTING_KEY
        } else {
            PreferenceKeys.VIDEO_SETTING_KEY
        }

        val currentSetting = it[settingKey] ?: 0

        // For example, 1 becomes 2 and then 3. downloadSettingsCheck passes 1 and 3 but not 2.
        if (currentSetting > 0) {
            fragment.putInt(settingKey, currentSetting + 1)
        } else {
            if (forceShow) {
                fragment.putInt(settingKey, currentSetting + 1)
            }
        }
    }
}
