/*
 * Fetches entitlements twice, with the request flag true and then false, and passes each result to
 * a main-thread job; the second job gets both lists so it can compare them.
 */
package app.billing

import com.synerix.android.purchase.data.EntitlementsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.PurchaseApiProvider
import network.PurchaseRequests

class LoadEntitlementsJob(private val key: EntitlementManager) {
    suspend fun invokeSuspend() {
        var entitlement: EntitlementsData? = null
        if (!key.entitlementsLoaded) {
            entitlement = runCatching {
                PurchaseApiProvider.api?.let { PurchaseRequests.fetchEntitlements(it, true) }
            }.getOrNull()
            // A failed or null fetch leaves the flag false, so the next run tries it again.
            key.entitlementsLoaded = entitlement != null
        }
        val work = entitlement?.entitlements?.toMutableList()
        withContext(Dispatchers.Main.immediate) {
            CachedEntitlementsJob(work, key).invokeSuspend()
        }
        val entitlements = try {
            PurchaseApiProvider.api?.let { PurchaseRequests.fetchEntitlements(it, false) }?.entitlements
        } catch (t: Throwable) {
            // If the second fetch throws, the update step is skipped.
            return
        }
        withContext(Dispatchers.Main.immediate) {
            UpdateEntitlementsJob(work, entitlements, key).invokeSuspend()
        }
    }
}
