/*
 * Builds a settings-style screen. It inflates activity_house_family through data binding and wires
 * the toolbar's navigation click. It fills the list view with a SwitchAdapter fed by a
 * MultiListener made from this activity and its binding, then logs an analytics event.
 */
package com.synerix.android.vidma.player.house

import android.os.Bundle
import app.download.ui.SwitchAdapter
import app.player.callbacks.MultiListener
import app.ui.binding.AbstractToolbarListBinding
import app.ui.callback.DispatchCallback
import app.video2.ClickDispatcher
import base.edgetoedge.EdgeToEdgeActivity
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import com.bumptech.glide.AppUtils

class HouseFamilyActivity : EdgeToEdgeActivity() {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractToolbarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_family)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(2, this))

        val swipeTabDisabler = MultiListener(this, binding)
        val adapter = SwitchAdapter(1, swipeTabDisabler)
        binding.listView.adapter = adapter

        // This runs on every onCreate, so a recreation such as a rotation logs the event again.
        AppUtils.logEventWithBuilder("vp_1_6_3_setting_family_click", DispatchCallback(18, this))
    }
}
