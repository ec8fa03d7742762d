/*
 * Builds the settings screen: it binds the layout, sends each row tap to SettingClickListener2 or
 * SettingAction with a fixed number, and switches the subscription area between two states.
 * updateSubscriptionUi reads GlobalConfig.isDiscoverReady to choose between the promo card and the
 * subscription row. It reads MediaTypeSwitchMap to choose which of two view stubs, contentLeft or
 * contentRight, holds the promo card. It runs on every resume and whenever
 * GlobalConfig.isLoadingLiveData or StatusHolder.statusLiveData emits, so the card follows status
 * changes while the screen is open.
 */
package com.synerix.android.vidma.player.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.media2.BaseActivity
import app.media2.GlobalConfig
import app.media2.ServiceHolder
import app.settings.SettingInflateListener
import app.status.StatusHolder
import app.switches.MediaTypeSwitchMap
import app.tls.setOnClick
import app.settings.SettingAction
import app.settings.SettingClickListener2
import app.ui.binding.SettingsDetailBaseBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R
import com.bumptech.glide.Glide
import com.bumptech.glide.AppUtils

class SettingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreate before either observer is registered; updateSubscriptionUi reads it, so
     * it must not run before setContentView has returned.
     */
    lateinit var binding: SettingsDetailBaseBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        setSupportActionBar(binding.toolbar)


        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Rows 5 and 10 share SettingClickListener2 and differ only in the second argument, 1 or
        // 2; each tap builds a new instance.
        binding.settingItem5.setOnClickListener {
            SettingClickListener2(this, 1).onClick(it)
        }
        binding.settingItem10.setOnClickListener {
            SettingClickListener2(this, 2).onClick(it)
        }

        // Each remaining row builds a SettingAction with its own number from 5 to 11 and invokes
        // it with the tapped view; the number is the only thing that differs between these rows
        // here.
        binding.apply {
            settingItem4.setOnClick {
                SettingAction(this@SettingActivity, 5)(it)
            }
            settingItem9.setOnClick {
                SettingAction(this@SettingActivity, 6)(it)
            }
            lLSubscription.setOnClick {
                SettingAction(this@SettingActivity, 7)(it)
            }
            settingItem1.setOnClick {
                SettingAction(this@SettingActivity, 8)(it)
            }
            settingItem6.setOnClick {
                SettingAction(this@SettingActivity, 9)(it)
            }
            settingItem3.setOnClick {
                SettingAction(this@SettingActivity, 10)(it)
            }
            settingItem7.setOnClick {
                SettingAction(this@SettingActivity, 11)(it)
            }
        }

        binding.titleView.text = "3.12.0"

        AppUtils.logEvent("vp_1_6_setting_show")

        // Both observers only trigger a refresh and ignore the emitted value, because
        // updateSubscriptionUi re-reads the state itself; if a value is already set, LiveData
        // delivers it when the activity becomes active, so the first showing refreshes too.
        GlobalConfig.isLoadingLiveData.observe(this) {
            updateSubscriptionUi()
        }

        StatusHolder.statusLiveData.observe(this) {
            updateSubscriptionUi()
        }
    }

    /**
     * A subscribed user sees lLSubscription and no promo card (vipConstraint); in that case both
     * stubs are left exactly as they were.
     */
    fun updateSubscriptionUi() {
        val isSubscription = GlobalConfig.isDiscoverReady()
        binding.vipConstraint.visibility = if (!isSubscription) View.VISIBLE else View.GONE
        binding.lLSubscription.visibility = if (isSubscription) View.VISIBLE else View.GONE

        // With MediaTypeSwitchMap on, the left stub is shown and the right one hidden; otherwise
        // it is the reverse. The two branches differ only in the stub, the listener number (0 or
        // 1) and the background drawable.
        if (!isSubscription) {
            if (!GlobalConfig.isDiscoverReady() && MediaTypeSwitchMap.isSwitchOn()) {
                binding.contentRight.viewStub?.visibility = View.GONE
                binding.contentRight.root?.visibility = View.GONE
                binding.contentLeft.root?.visibility = View.VISIBLE
                // A ViewStub can be inflated only once, because it leaves the view hierarchy after
                // the first inflate and a second call throws; later refreshes therefore only
                // toggle the root's visibility.
                if (!binding.contentLeft.isInflated) {
                    // The listener is set before inflate so that it receives the inflate callback
                    // for this stub.
                    binding.contentLeft.setOnInflateListener(SettingInflateListener(this, 0))
                    binding.contentLeft.viewStub?.inflate()
                    binding.contentLeft.viewStub?.visibility = View.VISIBLE
                    val imageView = binding.contentLeft.root.findViewById<ImageView>(2131427460)
                    val requestManager = Glide.with(this)
                    // Default options from ServiceHolder are applied before load so that they
                    // cover this image request.
                    requestManager.setDefaultRequestOptions(ServiceHolder.getService())
                    requestManager.load(R.drawable.bg_diamond_subscription).into(imageView)
                }
            } else {
                binding.contentLeft.viewStub?.visibility = View.GONE
                binding.contentLeft.root?.visibility = View.GONE
                binding.contentRight.root?.visibility = View.VISIBLE
                if (!binding.contentRight.isInflated) {
                    binding.contentRight.setOnInflateListener(SettingInflateListener(this, 1))
                    binding.contentRight.viewStub?.inflate()
                    binding.contentRight.viewStub?.visibility = View.VISIBLE
                    val imageView = binding.contentRight.root.findViewById<ImageView>(2131427460)
                    val requestManager = Glide.with(this)
                    requestManager.setDefaultRequestOptions(ServiceHolder.getService())
                    requestManager.load(R.drawable.bg_diamond_subscription2).into(imageView)
                }
            }
        }
    }

    /**
     * Refreshing here also picks up state changes made on screens opened from this one, without
     * waiting for a LiveData emission.
     */
    override fun onResume() {
        super.onResume()
        updateSubscriptionUi()
    }
}
