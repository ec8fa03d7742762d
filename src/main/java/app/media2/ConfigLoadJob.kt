/*
 * Copies the persisted list-display and sort preferences into GlobalConfig and its LiveData at
 * startup. It then sets a default theme and launches the theme load. Preferences come from a
 * single DataStore snapshot. Each missing entry either keeps GlobalConfig's current value or falls
 * back to a fixed default, as noted per field. The theme step runs even when no snapshot was read,
 * and any failure in it is logged rather than thrown.
 */
package app.media2

import android.util.Log
import com.synerix.android.appcontext.AppContextHolder
import app.livedata.updateValue
import com.synerix.android.vidma.player.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import app.util3.AppHelpers
import app.prefs.*
import app.media3.SortField
import app.media3.SortOrder
import app.theme.ThemeFirstLoadTask
import app.theme.ThemeHelper
import themedata.ThemeConfig2

class ConfigLoadJob {
    suspend fun run() {
        // AppContextHolder.appContext must already be set, or the !! throws before anything is
        // loaded.
        val dataFlow = AppContextHolder.appContext!!.dataStore.data
        val fetchedConfig = dataFlow.firstOrNull()
        if (fetchedConfig != null) {
            // A missing view mode falls back to 1, the same value GlobalConfig starts with.
            // toggleViewMode switches between 1 and 2.
            val viewMode = (fetchedConfig[PreferenceKeys.viewMode.value] as Int?) ?: 1
            GlobalConfig.viewModeLiveData.updateValue(viewMode)

            // A null value leaves GlobalConfig.sortField unchanged, and any unknown code maps to
            // DATE. For example, 2 gives LENGTH and 7 gives DATE.
            val sortFieldValue = fetchedConfig[PreferenceKeys.sortField.value] as Int?
            if (sortFieldValue != null) {
                GlobalConfig.sortField = when (sortFieldValue) {
                    0 -> SortField.DATE
                    1 -> SortField.NAME
                    2 -> SortField.LENGTH
                    3 -> SortField.SIZE
                    else -> SortField.DATE
                }
            }

            val sortOrderValue = fetchedConfig[PreferenceKeys.sortOrder.value] as Int?
            if (sortOrderValue != null) {
                // Only a stored 1 means ascending; 0 or any other number gives DESC.
                GlobalConfig.sortOrder = if (sortOrderValue == 1) SortOrder.ASC else SortOrder.DESC
            }

            // Uses the same code-to-field mapping as the primary sort, and the same rule for a
            // null value.
            val secondarySortFieldValue = fetchedConfig[PreferenceKeys.secondarySortField.value] as Int?
            if (secondarySortFieldValue != null) {
                GlobalConfig.secondarySortField = when (secondarySortFieldValue) {
                    0 -> SortField.DATE
                    1 -> SortField.NAME
                    2 -> SortField.LENGTH
                    3 -> SortField.SIZE
                    else -> SortField.DATE
                }
            }

            val secondarySortOrderValue = fetchedConfig[PreferenceKeys.secondarySortOrder.value] as Int?
            if (secondarySortOrderValue != null) {
                GlobalConfig.secondarySortOrder = if (secondarySortOrderValue == 1) SortOrder.ASC else SortOrder.DESC
            }

            // Thumbnails and durations are shown when nothing is stored.
            val showThumbnail = fetchedConfig[PreferenceKeys.showThumbnail.value] as Boolean?
            GlobalConfig.showThumbnailLiveData.updateValue(showThumbnail ?: true)
            val showDuration = fetchedConfig[PreferenceKeys.showDuration.value] as Boolean?
            GlobalConfig.showDurationLiveData.updateValue(showDuration ?: true)

            // An absent flag gives false, which replaces GlobalConfig's initial true for
            // isSelectionMode and isHistoryEnabled.
            GlobalConfig.isSelectionMode = fetchedConfig[PreferenceKeys.selectionMode.value] as Boolean? ?: false
            GlobalConfig.isHistoryEnabled = fetchedConfig[PreferenceKeys.historyEnabled.value] as Boolean? ?: false
            GlobalConfig.isStoredOptionEnabled = fetchedConfig[PreferenceKeys.storedOption.value] as Boolean? ?: false
            GlobalConfig.isCompactLayout = fetchedConfig[PreferenceKeys.compactLayout.value] as Boolean? ?: false
            // The tab is hidden unless homeTabShown is stored as exactly true, so an absent value
            // hides it.
            GlobalConfig.isHomeTabHidden = fetchedConfig[PreferenceKeys.homeTabShown.value] as Boolean? != true
            // Forcing the check re-evaluates discover support unless it was already found true.
            GlobalConfig.checkDiscoverAvailability(true)
        }

        try {
            if (AppHelpers.isAtLeastTwo(2)) {
                Log.v("ThemeManager", "init")
            }
            val appContext = AppContextHolder.appContext!!
            // The default theme is set synchronously. ThemeFirstLoadTask is launched afterwards
            // without being awaited.
            ThemeHelper.currentTheme = ThemeConfig2("ID_CLASSICS", 1, null, null, appContext.getColor(R.color.theme_color_md_theme_primaryContainer_light), null)
            scope.launch { ThemeFirstLoadTask().run() }
        } catch (e2: Throwable) {
            e2.printStackTrace()
            if (AppHelpers.isAtLeastTwo(6)) {
                Log.e("ThemeManager", e2.message.toString())
            }
        }
    }
}
