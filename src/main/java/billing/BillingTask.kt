package billing

import app.init.AppState
import app.state.ItemsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

/**
 * A SKU details query that waits for a connected billing client (BillingConfigManager
 * .runWhenConnected). The details found replace those of the same SKUs in the SKU cache
 * (DataModule.cachedSkuDetails), then are handed to listener; a listener cleared before the answer
 * arrives drops it.
 */
class BillingTask(private val skus: Set<String>, @JvmField var listener: ItemsListener?) {

    fun run(client: BillingClient) {
        val params = SkuDetailsParams.newBuilder().setSkusList(ArrayList(skus)).setType("subs").build()
        client.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                val cache = AppState.dataModule.cachedSkuDetails
                cache.removeAll { old -> details.any { it.sku == old.sku } }
                cache.addAll(details)
                listener?.onItemsLoaded(details)
            }
        }
    }
}
