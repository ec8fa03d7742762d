package app.billing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media2.GlobalConfig
import com.synerix.android.purchase.data.EntitlementsBean
import entitlement.EntitlementStore
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/**
 * The premium rules of the purchase core: only an unexpired "premium" entitlement from the server
 * makes a store premium (an expired one, or another kind, does not; an empty list takes it back),
 * and the app's own gate stays closed for a user who bought nothing.
 */
@RunWith(AppRunner::class)
class EntitlementManagerTest {

    private fun bean(id: String, expires: Long) = EntitlementsBean().apply {
        entitlement_id = id
        product_identifier = "yearly_player_app_premium_trial"
        expires_date_ms = expires
    }

    @Test
    fun onlyAnUnexpiredPremiumEntitlementMakesPremium() {
        // The expiry check reads the purchase settings that App's start (initPurchase) installs.
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { bean("premium", 1L).isValid }.isFailure && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        assertFalse(GlobalConfig.isDiscoverReady())

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val store = EntitlementStore(app.getSharedPreferences("entitlement_rules", 0))
        val manager = EntitlementManager(store)
        val now = System.currentTimeMillis()

        manager.updateEntitlements(arrayListOf(bean("premium", now - 60_000)), false)
        assertFalse(store.hasPremiumEntitlement())
        assertFalse(store.premiumEntitlementLive.value == true)

        manager.updateEntitlements(arrayListOf(bean("premium_with_ads", now + 3_600_000)), false)
        assertFalse(store.hasPremiumEntitlement())
        assertTrue(store.hasPremiumWithAdsEntitlement())

        manager.updateEntitlements(arrayListOf(bean("premium", now + 3_600_000)), false)
        assertTrue(store.premiumEntitlementLive.value == true)

        manager.updateEntitlements(arrayListOf(), false)
        assertFalse(store.premiumEntitlementLive.value == true)
        assertFalse(GlobalConfig.isDiscoverReady())
    }
}
