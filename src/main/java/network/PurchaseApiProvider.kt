package network

/**
 * The purchase server in use; null while none is configured, and then the entitlement and receipt
 * jobs do nothing.
 */
object PurchaseApiProvider {
    @JvmStatic
    var api: PurchaseApi? = null
}
