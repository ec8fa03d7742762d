package entitlement

/**
 * Each invocation builds a new EntitlementManager; no instance is shared between callers.
 */
object StoreFactory : () -> EntitlementManager {

    override fun invoke(): EntitlementManager {
        return EntitlementManager()
    }
}
