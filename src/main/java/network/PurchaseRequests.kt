package network

import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.EntitlementsData
import com.synerix.android.purchase.data.ReceiptData

/**
 * The requests the billing jobs send through a PurchaseApi.
 */
object PurchaseRequests {

    @JvmStatic
    fun fetchEntitlements(api: PurchaseApi, cached: Boolean): EntitlementsData? = api.fetchEntitlements(cached)

    @JvmStatic
    fun verifyReceipt(api: PurchaseApi, purchaseToken: String?, productId: String, details: SkuDetails, force: Boolean): ReceiptCall =
        api.verifyReceipt(purchaseToken, productId, details, force)

    /** A receipt request not yet sent; execute() sends it on the calling thread. */
    fun interface ReceiptCall {
        fun execute(): ReceiptResponse
    }

    /** The server's answer: the parsed body (null when it had none) and the HTTP status. */
    class ReceiptResponse(val body: ReceiptData?, val raw: Status)

    class Status(val code: Int) {
        fun isSuccessful(): Boolean = code in 200..299
    }
}
