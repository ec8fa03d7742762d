package app.billing

import com.synerix.android.purchase.data.EntitlementsBean

/**
 * Applies the entitlements of the cached fetch before the fresh fetch is compared against them.
 * A null list (the cached fetch failed or was skipped) leaves the stored entitlements as they are.
 */
class CachedEntitlementsJob(
    private val cached: List<EntitlementsBean>?,
    private val key: EntitlementManager
) {
    fun invokeSuspend() {
        val source = cached ?: return
        key.updateEntitlements(ArrayList(source), false)
    }
}
