/*
 * Runs the receipt verification request for one product of a purchase synchronously, passing its
 * purchase token, SKU details and force flag through PurchaseRequests.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import network.PurchaseApi
import network.PurchaseRequests

class ReceiptFetchJob(
    private val api: PurchaseApi,
    private val purchase: Purchase,
    private val productId: String,
    private val details: SkuDetails,
    private val force: Boolean
) {
    // Returns null when the receipt request fails.
    fun fetchReceipt() = try {
        PurchaseRequests.verifyReceipt(api, purchase.purchaseToken, productId, details, force).execute()
    } catch (t: Throwable) {
        null
    }
}
