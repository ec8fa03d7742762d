package purchases

import app.billing2.BillingConfigManager
import app.init.AppState
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.jvm.internal.Ref

/**
 * One of the owned-purchase queries that BillingConfigManager.restorePurchases issues (type 0 the
 * subscriptions, 1 the in-app items). Each answer adds its purchases to the shared list and counts
 * [remaining] down; the last one to answer publishes the whole list to AppState.lifecycleData and
 * acknowledges the purchases not yet acknowledged. A failed query adds nothing.
 */
class PurchasesListener(
    private val manager: BillingConfigManager,
    private val remaining: Ref.IntRef,
    private val purchases: ArrayList<Purchase>,
    private val type: Int
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        synchronized(purchases) {
            if (result.responseCode == 0) purchases.addAll(list)
            remaining.element--
            if (remaining.element > 0) return
        }
        AppState.lifecycleData.postValue(ArrayList(purchases))
        manager.acknowledgePendingPurchases(purchases)
    }
}
