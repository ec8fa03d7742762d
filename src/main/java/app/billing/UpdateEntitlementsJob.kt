package app.billing

import com.synerix.android.purchase.data.EntitlementsBean

class UpdateEntitlementsJob(
    private val existing: List<EntitlementsBean>?,
    private val callback: List<EntitlementsBean>?,
    private val key: EntitlementManager
) {
    // Nothing is applied when the fresh list equals the non-empty cached one.
    fun invokeSuspend() {
        val source = existing
        // A null or empty cached list always leads to an apply, even when the fresh list is empty
        // too.
        if (source.isNullOrEmpty() || callback != source) {
            val elements = callback?.toMutableList() ?: ArrayList()
            key.updateEntitlements(ArrayList(elements), false)
        }
    }
}
