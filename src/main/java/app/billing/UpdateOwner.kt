package app.billing

import app.init.AppState

/**
 * Joins the two observers that ServiceProvider registers through StateUpdater: the purchase list
 * (mode 0 sets listPending) and the entitlement list (mode 1 sets pending). empty records that one
 * of them found nothing to reconcile (no purchases, or entitlements already granted). Once both
 * have reported and neither did, the stored purchases are sent for verification again.
 */
class UpdateOwner {
    @Volatile
    var listPending = false

    @Volatile
    var pending = false

    @Volatile
    var empty = false

    companion object {
        @JvmStatic
        fun dispatch(owner: UpdateOwner) {
            if (owner.listPending && owner.pending && !owner.empty) {
                AppState.activePlayer?.acknowledgeStoredPurchases()
            }
        }
    }
}
