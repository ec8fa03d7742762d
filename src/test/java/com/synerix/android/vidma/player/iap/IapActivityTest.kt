package com.synerix.android.vidma.player.iap

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.home.ui.MoreFragmentTest
import app.iap.ui.FlagHolder
import app.media2.GlobalConfig
import app.ui.binding.AbstractDetailBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import start.AppRunner

/**
 * The subscription page as the app opens it (the More tab's VIP row; billing starts with the home
 * screen) with the store listing the plans: it shows their prices, Buy on each plan goes to Play
 * Billing and ends not bought (the stand-in answers unpaid), restore finds nothing, and the user
 * stays non-premium throughout; the page's events reach analytics with their parameters.
 */
@RunWith(AppRunner::class)
class IapActivityTest {

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun purchaseEndsNotBoughtAndTheUserStaysNonPremium() {
        // The store lists the two plans with their prices, as Play would; billing's setup query asks for them.
        BillingClient.catalogue.add(SkuDetails("""{"productId":"monthly_player_app_vip","type":"subs","price":"$4.99","subscriptionPeriod":"P1M"}"""))
        BillingClient.catalogue.add(SkuDetails("""{"productId":"yearly_player_app_premium_trial","type":"subs","price":"$29.99","subscriptionPeriod":"P1Y","freeTrialPeriod":"P7D"}"""))
        // From the home screen (billing starts with it): the More tab, its VIP row.
        val home = MoreFragmentTest.startHome()
        val more = MoreFragmentTest.openMoreTab(home)
        // initPurchase runs from App on the main thread after a DataStore read; billing's setup
        // query then fills the SKU cache from the store.
        val deadline = System.currentTimeMillis() + 10_000
        while ((FlagHolder.dataSource == null || FlagHolder.skuDetails.size < 2) && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(50)
        }
        assertEquals(2, FlagHolder.skuDetails.size)
        val intent = MoreFragmentTest.tapStarts(home, more.binding.vipLayout)
        val controller = Robolectric.buildActivity(IapActivity::class.java, intent).setup()
        idle()
        val activity = controller.get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<AbstractDetailBinding>(root)!!

        assertTrue(events().any { it.startsWith("event vp_vip_all_show") && it.contains("entrance=more") && it.contains("type=more_banner") })
        // The plans at the store's prices, the yearly one (with its trial) selected.
        assertTrue(binding.leftControl.priceText.text.toString().startsWith("$4.99/"))
        assertTrue(binding.rightControl.priceText.text.toString().startsWith("$29.99/"))
        assertTrue(binding.rightControl.root.isSelected)

        // Buy on each plan reaches Play's purchase flow (launchBillingFlow), which the user leaves:
        // nothing is bought.
        fun cancels() = events().count { it.startsWith("event vp_vip_all_cancel") && it.contains("entrance=more") }
        binding.iapActionLayout.performClick()
        idle(2)
        assertTrue(events().any { it.startsWith("event vp_vip_all_click") && it.contains("vip_type=yearly_player_app_premium_trial") })
        assertEquals(1, cancels())
        binding.leftControl.root.performClick()
        idle(2)
        binding.iapActionLayout.performClick()
        idle(2)
        assertTrue(events().any { it.startsWith("event vp_vip_all_click") && it.contains("vip_type=monthly_player_app_vip") })
        assertEquals(2, cancels())
        assertFalse(activity.isFinishing)
        // Not premium: the gate that ads check (AdShowHelper, InterstitialActivity) stays open to ads.
        assertFalse(GlobalConfig.isDiscoverReady())

        idle(2)
        binding.tvRestore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.synerix.android.vidma.player.R.string.vidma_iap_verifing_purchase), ShadowToast.getTextOfLatestToast())
        // Restore asks Play (nothing owned) and, finding no valid entitlement, says so.
        idle(4)
        assertEquals(activity.getString(com.synerix.android.vidma.player.R.string.v_error_no_purchase_record), ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalConfig.isDiscoverReady())
        BillingClient.catalogue.clear()
        controller.pause().stop().destroy()
    }
}
