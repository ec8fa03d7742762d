package app.billing

import app.init.AppState
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.data.EntitlementsBean
import entitlement.EntitlementStore

/**
 * Keeps the latest raw entitlement list and pushes only the valid ones to the premium status
 * store.
 */
class EntitlementManager(snapshot: EntitlementStore) {
   @Volatile
   var dirty: Boolean = false
   val store: PremiumStatusObserver = PremiumStatusObserver(snapshot)
   var entitlements: ArrayList<EntitlementsBean> = ArrayList<EntitlementsBean>()
   // Set by LoadEntitlementsJob once a cached entitlement fetch has succeeded.
   var entitlementsLoaded: Boolean = false

   /**
    * With hybrid set, valid entries are merged into what is stored, and an empty valid set leaves
    * the store as is. Otherwise the store is replaced by the valid set, and it is written only
    * when that set differs.
    */
   fun updateEntitlements(newEntitlements: ArrayList<EntitlementsBean>, hybrid: Boolean) {
      if (this.entitlements != newEntitlements) {
         this.entitlements = newEntitlements
      }

      // Invalid beans are kept in entitlements but never reach the store.
      val ent = newEntitlements.filter { it.isValid }
      if (hybrid) {
         if (ent.isNotEmpty()) {
            // Replace stored entries of the same products with the new valid ones.
            val target = store.value?.toMutableList() ?: ArrayList()
            target.removeAll { PurchaseCallback(0, ArrayList(ent)).invoke(it) as Boolean }
            target.addAll(ent)
            store.updateEntitlements(target)
         }
      } else if (store.value != ent) {
         store.updateEntitlements(ent.toMutableList())
      }

      // A one-time product whose entitlement is no longer valid gets its purchase consumed.
      for (bean in newEntitlements) {
         if (bean.isValid) {
            continue
         }

         // Only products that appear in the cached SKU details can be consumed. "inapp" is the
         // Play Billing type for one-time products.
         val details = AppState.dataModule.cachedSkuDetails.firstOrNull { it.sku == bean.product_identifier }
         if (details != null && details.type == "inapp" && bean.payment_state == 1) {
            val purchase = AppState.lifecycleData.value?.firstOrNull { it.skus.contains(details.sku) }
            if (purchase != null) {
               // With no active billing player nothing is consumed, and the purchase is picked up
               // again on a later update.
               val billing = AppState.activePlayer
               if (billing != null) {
                  for (item in listOf<Purchase>(purchase)) {
                     // A missing token throws and stops the loop, so any purchases after it in the
                     // list are not consumed.
                     val purchaseToken: String = item.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                     val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                     // The consume result is not read here; the next entitlement update shows it.
                     billing.billingClient().consumeAsync(params) { _, _ -> }
                  }
               }
            }
         }
      }
   }
}
