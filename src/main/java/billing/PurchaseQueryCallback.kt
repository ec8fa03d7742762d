package billing

import android.app.Activity
import app.billing2.BillingConfigManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails

/**
 * Receives the owned subscriptions before a purchase that replaces one of them: the flow is
 * launched with the owned purchase of another SKU (a subscription change with prorationMode), or
 * as a new purchase when none is owned.
 */
class PurchaseQueryCallback(
    private val manager: BillingConfigManager,
    private val skuDetails: SkuDetails,
    private val activity: Activity,
    private val prorationMode: Int
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        val owned = purchases.firstOrNull { !it.skus.contains(skuDetails.sku) }
        manager.launchBillingFlow(activity, skuDetails, owned, prorationMode)
    }
}
