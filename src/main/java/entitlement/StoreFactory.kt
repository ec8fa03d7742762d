/*
 * Builds an EntitlementManager on the EntitlementStore held by AppState.mediaModuleLazy; any other
 * value there makes the cast throw.
 */
package entitlement

import app.billing.EntitlementManager
import app.init.AppState

object StoreFactory : () -> EntitlementManager {

    override fun invoke(): EntitlementManager {
        return EntitlementManager(AppState.mediaModuleLazy.value as EntitlementStore)
    }
}
