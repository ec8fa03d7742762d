/*
 * Starts a receipt restore for a purchase once its SKU details arrive. When items load, it takes
 * the first SkuDetails and, if the purchase API exists, launches one RestorePurchaseJob per sku of
 * the purchase.
 */
package app.billing

import app.state.ItemsListener
import app.billing2.BillingConfigManager
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.PurchaseApiProvider

// The fields are shared by several roles (purchase restore, cache write,
// HTTP exchange, tab mediator); their meaning depends on the constructor used.
class PurchaseHandler : ItemsListener {
    @JvmField
    val key: Any?
    @JvmField
    val src: Any?
    @JvmField
    val token: Any?
    @JvmField
    var existing: Boolean = false
    @JvmField
    var callback: Any? = null

    constructor(
        key: EntitlementManager,
        src: BillingConfigManager,
        token: Purchase,
        existing: Boolean,
        callback: List<*>
    ) {
        this.key = key
        this.src = src
        this.token = token
        this.existing = existing
        this.callback = callback
    }
    override fun onItemsLoaded(skuDetailsList: List<*>) {
        // An empty list, or a null first element, ends the callback without any restore.
        val skuDetails = skuDetailsList.firstOrNull() as SkuDetails? ?: return
        val purInfo = key as EntitlementManager
        val result = PurchaseApiProvider.api
        if (result != null) {
            val purchase = token as Purchase
            for (productId in purchase.skus) {
                // Each sku gets its own MainScope, which is neither kept nor cancelled here, so
                // each launched job runs on its own until it finishes.
                val job = MainScope()
                val listener = callback as List<*>
                val isRestore = existing
                val repo = src as BillingConfigManager
                job.launch {
                    RestorePurchaseJob(isRestore, repo, purchase, skuDetails, purInfo, listener, result, productId)
                        .invokeSuspend()
                }
            }
        }
    }
}
