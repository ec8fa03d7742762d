// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener, which no registry serves.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
