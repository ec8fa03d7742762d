package billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Receives the answer to acknowledging a purchase whose receipt the server accepted. Only the
 * outcome is logged: the entitlements come from the server's answer, not from this one.
 */
class AcknowledgeListener(private val purchase: Purchase) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        Log.d("PurchaseAgent::", "acknowledge ${purchase.skus} -> ${result.responseCode}")
    }
}
