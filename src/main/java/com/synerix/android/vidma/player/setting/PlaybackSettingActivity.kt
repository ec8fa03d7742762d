/*
 * Settings screen that wires each row's clicks to SettingClickListener or SettingActionHandler
 * instances keyed by an index. It also starts PlaybackSettingLoader in the activity's lifecycle
 * scope and shows the auto-PIP row only where picture-in-picture is supported. Any dialog held in
 * playbackController is dismissed and dropped when the activity stops.
 */
package com.synerix.android.vidma.player.setting

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.media2.BaseActivity
import app.media2.GlobalConfig
import com.synerix.android.vidma.player.R
import app.ui.binding.SettingsListBinding
import app.tls.ClickExtensions.bindClick
import kotlinx.coroutines.launch
import app.settings.MaxTaskDialog
import app.settings.PlaybackSettingLoader
import app.settings.SettingActionHandler
import app.settings.SettingClickListener

class PlaybackSettingActivity : BaseActivity() {

    var playbackController: MaxTaskDialog?=null
    override fun onStop() {
        super.onStop()
        // Dismissing in onStop keeps the dialog from outliving the visible activity. The field is
        // nulled so a later stop does not dismiss the same dialog again.
        playbackController?.dismiss()
        playbackController=null
    }
    lateinit var binding: SettingsListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playback_setting)
        // Because it is launched in lifecycleScope, the loader is cancelled when the activity is
        // destroyed; it starts before the click bindings below are set.
        lifecycleScope.launch(block = PlaybackSettingLoader(this))

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(SettingClickListener(this, 0))
        binding.feedbackSetting.setonSwapBtnClickListener(SettingClickListener(this, 1))
        binding.lLAutoPIP.setonSwapBtnClickListener(SettingClickListener(this, 2))
        binding.subtitleSetting.setonSwapBtnClickListener(SettingClickListener(this, 3))
        binding.updateSetting.setonSwapBtnClickListener(SettingClickListener(this, 4))
        binding.displaySetting.setonSwapBtnClickListener(SettingClickListener(this, 5))
        binding.shareSetting.setonSwapBtnClickListener(SettingClickListener(this, 6))
        binding.rateSetting.setOnClickListener(SettingClickListener(this, 7))
        bindClick(binding.lLRate, SettingActionHandler(this,2))
        bindClick(binding.lLHouseAd,
            SettingActionHandler(this,
            0)
        )
        bindClick(binding.lLShare, SettingActionHandler(this, 1))
        // The title text is a fixed string here, not read from anywhere at run time.
        binding.titleText.text = "3.12.0"
        binding.lLAutoPIP.isVisible = GlobalConfig.isPipSupported()
    }

}
