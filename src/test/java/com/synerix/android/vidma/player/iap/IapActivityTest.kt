package com.synerix.android.vidma.player.iap

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.iap.ui.FlagHolder
import app.media2.GlobalConfig
import app.ui.binding.AbstractDetailBinding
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
 * The subscription page as the app opens it (IapActivity.openIap after App's start, which starts
 * billing with the first started activity): it lists the plans, a purchase goes to Play Billing
 * and ends not bought (the stand-in answers unpaid), restore finds nothing, and the user stays
 * non-premium throughout; the page's events reach analytics with their parameters.
 */
@RunWith(AppRunner::class)
class IapActivityTest {

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun purchaseEndsNotBoughtAndTheUserStaysNonPremium() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The store's answer for the yearly plan, as Play would give it.
        FlagHolder.skuDetails.add(SkuDetails("""{"productId":"yearly_player_app_premium_trial","type":"subs","price":"$29.99","freeTrialPeriod":"P7D"}"""))
        IapActivity.openIap(app, "more", "more_banner")
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(IapActivity::class.java, intent).setup()
        // initPurchase runs from App on the main thread after a DataStore read.
        val deadline = System.currentTimeMillis() + 10_000
        while (FlagHolder.dataSource == null && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(50)
        }
        idle()
        val activity = controller.get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<AbstractDetailBinding>(root)!!

        assertTrue(events().any { it.startsWith("event vp_vip_all_show") && it.contains("entrance=more") && it.contains("type=more_banner") })
        // The monthly plan at the page's price, the yearly one at the store's, with its trial.
        assertTrue(binding.leftControl.priceText.text.toString().startsWith("$9.99/"))
        assertTrue(binding.rightControl.priceText.text.toString().startsWith("$29.99/"))
        assertTrue(binding.rightControl.root.isSelected)

        binding.iapActionLayout.performClick()
        idle(2)
        assertTrue(events().any { it.startsWith("event vp_vip_all_click") && it.contains("vip_type=yearly_player_app_premium_trial") })
        assertTrue(events().any { it.startsWith("event vp_vip_all_cancel") && it.contains("entrance=more") })
        assertFalse(activity.isFinishing)
        assertFalse(GlobalConfig.isDiscoverReady())

        // The monthly plan has no store details: nothing is bought, the page says so.
        binding.leftControl.root.performClick()
        idle(2)
        binding.iapActionLayout.performClick()
        assertEquals(activity.getString(com.synerix.android.vidma.player.R.string.vidma_iap_unavailable), ShadowToast.getTextOfLatestToast())

        idle(2)
        binding.tvRestore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.synerix.android.vidma.player.R.string.vidma_iap_verifing_purchase), ShadowToast.getTextOfLatestToast())
        // Restore asks Play (nothing owned) and, finding no valid entitlement, says so.
        idle(4)
        assertEquals(activity.getString(com.synerix.android.vidma.player.R.string.v_error_no_purchase_record), ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalConfig.isDiscoverReady())
        FlagHolder.skuDetails.clear()
        controller.pause().stop().destroy()
    }
}
