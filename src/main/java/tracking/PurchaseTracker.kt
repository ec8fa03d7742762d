package tracking

import com.bumptech.glide.AppUtils
import com.synerix.android.purchase.data.PurchaseEvent

/**
 * Reports the purchase-flow events (product query, restore) to analytics, one event name each,
 * as ServiceAdapter.logPurchaseEvent names them.
 */
object PurchaseTracker {
    @JvmStatic
    fun track(purchaseEvent: PurchaseEvent) {
        when (purchaseEvent) {
            PurchaseEvent.QueryProductStart -> AppUtils.logEvent("vp_vip_query_start")
            PurchaseEvent.QueryProductSucc -> AppUtils.logEvent("vp_vip_query_succ")
            PurchaseEvent.QueryProductFail -> AppUtils.logEvent("vp_vip_query_fail")
            PurchaseEvent.RestorePurchaseStart -> AppUtils.logEvent("vp_vip_restore_start")
            PurchaseEvent.RestorePurchaseSucc -> AppUtils.logEvent("vp_vip_restore_succ")
            PurchaseEvent.RestorePurchaseFail -> AppUtils.logEvent("vp_vip_restore_fail")
            PurchaseEvent.RestoreViaInAppMsg -> {
                AppUtils.logEvent("vp_vip_restore_via_in_app_msg")
            }
        }
    }
}
