package app.ui.binding

import com.synerix.android.vidma.player.view.SettingItemLayout

// The settings rows under the names their click handlers use; PlaybackSettingActivity wires
// SettingClickListener 1..6 to these layouts, SettingActivity leaves settingItem2 for the GDPR row.
val SettingsListBinding.lLSubtitle: SettingItemLayout get() = feedbackSetting
val SettingsListBinding.lLBackgroundPlay: SettingItemLayout get() = subtitleSetting
val SettingsListBinding.recentlyPlayItem: SettingItemLayout get() = updateSetting
val SettingsListBinding.breakpointItem: SettingItemLayout get() = displaySetting
val SettingsListBinding.lLWifi: SettingItemLayout get() = shareSetting
val SettingsDetailBaseBinding.lLGDPR: SettingItemLayout get() = settingItem2
