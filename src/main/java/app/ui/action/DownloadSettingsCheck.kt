/*
 * Reads the first preferences snapshot, decides whether to show something, and hands the decision
 * and the snapshot to onResult. forceShow overrides every check. Otherwise video or music passes
 * only when its stored setting is 1 or 3, other types always pass, and the language and size flags
 * default to true. If the store emits nothing, onResult is never called.
 */
package app.ui.action

import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.FragmentActivity
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun downloadSettingsCheck(
    fragment: FragmentActivity,
    mediaType: String,
    forceShow: Boolean,
    onResult: (Boolean, Preferences) -> Unit,
) {
    fragment.dataStore.data.firstOrNull()?.let {
        // 媒体类型检查
        val mediaTypePass = when (mediaType) {
            "video" -> {
                val videoSetting = it[PreferenceKeys.VIDEO_SETTING_KEY] ?: 0
                // A missing setting counts as 0 and fails, and so do 2 or 4, while 1 and 3 pass.
                videoSetting == 1 || videoSetting == 3
            }

            "music" -> {
                val musicSetting = it[PreferenceKeys.MUSIC_SETTING_KEY] ?: 0
                musicSetting == 1 || musicSetting == 3
            }

            else -> true
        }

        // 语言、大小检查
        val languagePass = it[PreferenceKeys.LANGUAGE_SETTING_KEY] ?: true
        val sizePassed = it[PreferenceKeys.SCAN_SIZE_SETTING_KEY] ?: true

        // 最终判断
        val shouldShow = if (forceShow) {
            true
        } else {
            mediaTypePass && languagePass && sizePassed
        }

        // 回调结果
        onResult(shouldShow, it)
    }

}
