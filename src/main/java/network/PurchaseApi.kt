package network

import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.EntitlementsData

/**
 * The purchase server's calls: the user's entitlements, and verification of a purchase receipt.
 * No purchase server is configured in this build: PurchaseApiProvider.api stays null, so nothing is
 * fetched or verified and no entitlement is granted.
 */
interface PurchaseApi {
    /** With cached set the server may answer from its cache. Null when the call fails. */
    fun fetchEntitlements(cached: Boolean): EntitlementsData?

    fun verifyReceipt(
        purchaseToken: String?,
        productId: String,
        details: SkuDetails,
        force: Boolean
    ): PurchaseRequests.ReceiptCall
}
