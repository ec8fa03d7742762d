/*
 * Acts as a factory function whose id picks the service to build; AppState wraps the companion
 * instances in lazy slots, so each object is built once on first access. Builders read other
 * slots, so one access can cascade: id 0 needs the store from id 6, which needs the preferences
 * from id 3.
 */
package app.init

import app.billing.CallbackAdapter
import app.billing.UpdateOwner
import app.billing.DataModule
import app.billing.EntitlementManager
import app.billing.StateUpdater
import entitlement.EntitlementStore
import purchase.prefs.PurchasePrefs
import app.state.ErrorState
import app.state.LoadingState

internal class ServiceProvider(val id: Int) : () -> Any {
    override fun invoke(): Any = when(id) {
        0 -> EntitlementManager(AppState.mediaModuleLazy.value as EntitlementStore)
        1 -> LoadingState()
        2 -> DataModule()
        3 -> PurchasePrefs(AppState.application)
        4 -> ErrorState()
        // Id 5 also attaches observers, with StateUpdater indexes 0 and 1, to purchase updates and
        // to the entitlement manager's store; observeForever keeps them registered until removed,
        // which never happens here.
        5 -> UpdateOwner().apply {
            AppState.lifecycleData.observeForever(CallbackAdapter(0, StateUpdater(
                this,
                0
            )))
            val playerParam = StateUpdater(this, 1)
            (AppState.configModuleLazy.value as EntitlementManager).store.observeForever(
                CallbackAdapter(
                    0, playerParam
                )
            )
        }
        else -> EntitlementStore(AppState.preferences.preferences)
    }

    companion object {
        val modelProvider = ServiceProvider(0)
        val engineProvider = ServiceProvider(1)
        val clientProvider = ServiceProvider(2)
        val contextProvider = ServiceProvider(3)
        val mediaProvider = ServiceProvider(4)
        val moduleProvider = ServiceProvider(5)
        val prefsProvider = ServiceProvider(6)

    }
}
