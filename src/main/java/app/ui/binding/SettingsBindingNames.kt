package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import com.synerix.android.vidma.player.view.SettingItemLayout

// The settings rows under the names their click handlers use; PlaybackSettingActivity wires
// SettingClickListener 1..6 to these layouts, SettingActivity leaves settingItem2 for the GDPR row.
val SettingsListBinding.lLSubtitle: SettingItemLayout get() = feedbackSetting
val SettingsListBinding.lLBackgroundPlay: SettingItemLayout get() = subtitleSetting
val SettingsListBinding.recentlyPlayItem: SettingItemLayout get() = updateSetting
val SettingsListBinding.breakpointItem: SettingItemLayout get() = displaySetting
val SettingsListBinding.lLWifi: SettingItemLayout get() = shareSetting
val SettingsDetailBaseBinding.lLGDPR: SettingItemLayout get() = settingItem2

// The rows PlaybackSettingLoader fills, under its names: resume at breakpoint is the row
// SettingClickListener 5 toggles, the recently-played thumbnails row is 4, wifi-only is 6.
val SettingsListBinding.resumePlaySwitch: SettingItemLayout get() = displaySetting
val SettingsListBinding.thumbnailSwitch: SettingItemLayout get() = updateSetting
val SettingsListBinding.wifiOnlySwitch: SettingItemLayout get() = shareSetting

/** Shows a swap row as on or off, as a click on it would. */
fun SettingItemLayout.setChecked(checked: Boolean) = updateSwapState(checked)

/** The row's inner item binding; null until the row has inflated it. */
val SettingItemLayout.itemBinding: DividerItemBaseBinding? get() = binding

/** The trailing arrow of a settings row. */
val DividerItemBaseBinding.arrowView: AppCompatImageView get() = rightIcon
