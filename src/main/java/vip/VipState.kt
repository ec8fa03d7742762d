package vip

import android.os.Bundle
import app.billing2.BillingConfigManager
import app.iap.ui.FlagHolder
import app.iap.ui.PriceConfig
import app.init.AppState
import app.media2.GlobalConfig
import com.bumptech.glide.AppUtils
import com.synerix.android.vidma.player.iap.IapActivity

/**
 * The subscription page's view of the store: which offer it leads with, and starting a purchase.
 * Buying goes through Play Billing (BillingConfigManager); nothing here grants premium.
 */
object VipState {
    /**
     * The page's plans (SKU ids, default prices and trial days).
     */
    val iapConfig: PriceConfig by lazy { PriceConfig() }

    /**
     * Whether the store offers the first-month plan (its details have arrived): the page then
     * leads with that discounted month, struck through against the regular monthly price.
     */
    val isVip: Boolean
        get() = FlagHolder.skuDetails.any { it.sku == iapConfig.skuMonthFirstVip }

    /**
     * Starts the store's purchase flow for [sku] from [activity] once billing is connected and the
     * SKU's details are known, and logs the tap with the page's entrance and type. [callback]
     * goes to the billing manager as the purchase's callback.
     */
    fun purchase(entrance: String, type: String, sku: String, activity: IapActivity, callback: Any?) {
        val details = FlagHolder.skuDetails.firstOrNull { it.sku == sku } ?: return
        val manager = AppState.activePlayer ?: return
        manager.callback = callback
        BillingConfigManager.startPurchaseFlow(manager, activity, details)
        val bundle = Bundle()
        bundle.putString("entrance", entrance)
        bundle.putString("type", type)
        bundle.putString("vip_type", sku)
        bundle.putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
        AppUtils.logEventWithBundle("vp_vip_all_click", bundle)
    }
}
