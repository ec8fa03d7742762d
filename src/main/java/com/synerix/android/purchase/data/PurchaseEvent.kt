package com.synerix.android.purchase.data

/**
 * The purchase-flow events the app reports to analytics (ServiceAdapter.logPurchaseEvent names
 * each one's event).
 */
enum class PurchaseEvent {
    QueryProductStart,
    QueryProductSucc,
    QueryProductFail,
    RestorePurchaseStart,
    RestorePurchaseSucc,
    RestorePurchaseFail,
    RestoreViaInAppMsg
}
