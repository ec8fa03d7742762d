/*
 * Verifies one product of a purchase with the server, acknowledges the purchase if that succeeds,
 * and rebuilds the manager's entitlements from the returned receipt. Only the receipt request runs
 * on the IO dispatcher; the rest runs in the caller's context. When existing is true and an
 * analytics store is set, start, success and failure events are logged.
 */
package app.billing

import app.init.AppState
import app.service.adapter.ServiceAdapter
import billing.AcknowledgeListener
import app.billing2.BillingConfigManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.EntitlementsBean
import com.synerix.android.purchase.data.PurchaseEvent
import com.synerix.android.purchase.data.ReceiptData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.PurchaseApi

class RestorePurchaseJob(
    private val existing: Boolean,
    private val src: BillingConfigManager,
    private val token: Purchase,
    private val skuDetails: SkuDetails,
    private val key: EntitlementManager,
    private val callback: List<*>,
    private val api: PurchaseApi,
    private val productId: String
) {
    suspend fun invokeSuspend() {
        if (existing && AppState.analyticsStore != null) {
            ServiceAdapter.logPurchaseEvent(PurchaseEvent.RestorePurchaseStart)
        }
        val job = withContext(Dispatchers.IO) {
            ReceiptFetchJob(api, token, productId, skuDetails, existing).fetchReceipt()
        }
        // A null response means the request threw, and that is the only case that leaves the
        // manager untouched.
        if (job != null) {
            // The body is read whatever the HTTP result, and the entitlement update below runs
            // after both success and failure.
            val data = job.body as ReceiptData?
            if (job.raw.isSuccessful()) {
                val purchaseToken = token.purchaseToken
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
                src.billingClient().acknowledgePurchase(params, AcknowledgeListener(token))
                if (existing && AppState.analyticsStore != null) {
                    ServiceAdapter.logPurchaseEvent(PurchaseEvent.RestorePurchaseSucc)
                }
            } else {
                if (existing && AppState.analyticsStore != null) {
                    ServiceAdapter.logPurchaseEvent(PurchaseEvent.RestorePurchaseFail)
                }
            }
            val changeTarget = key
            if (data != null) {
                val entitlements = data.entitlements
                if (!entitlements.isNullOrEmpty() && callback.isNotEmpty()) {
                    // Only when the receipt has entitlements and the callback list is not empty
                    // are beans removed, both from the manager's list and from the list its store
                    // holds, using EntitlementMatcher over the callback ids in modes 0 and 1.
                    changeTarget.entitlements.removeAll(EntitlementMatcher(callback as List<String>, 0))
                    val acknowledged = changeTarget.store.value as MutableList<EntitlementsBean>?
                    acknowledged?.removeAll(EntitlementMatcher(callback as List<String>, 1))
                }
            }
            // A missing receipt or entitlement list still updates the manager, with an empty list.
            val elements = data?.entitlements?.toMutableList() ?: ArrayList()
            changeTarget.updateEntitlements(ArrayList(elements), true)
        } else if (existing && AppState.analyticsStore != null) {
            ServiceAdapter.logPurchaseEvent(PurchaseEvent.RestorePurchaseFail)
        }
    }
}
