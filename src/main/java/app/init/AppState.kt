/*
 * Holds the application, settings and lazily built services for the whole process, and starts the
 * billing manager. Billing tasks sent before a manager exists wait in pendingActions.
 * startPendingWork builds the manager once an activity is started and the app is foreground, loads
 * entitlements on the IO dispatcher, then replays the queue.
 */
package app.init

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.billing.DataModule
import app.billing.EntitlementManager
import app.billing.LoadEntitlementsJob
import app.billing2.BillingConfigManager
import app.billing2.ConsentHolder
import billing.BillingTask
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import purchase.prefs.ConfigSettings
import purchase.prefs.PurchasePrefs
import app.state.LoadingState

internal object AppState {
    val pendingActions = arrayListOf<PendingAction>()
    val EMPTY_STRING = ""
    lateinit var application: Application
        internal set
    lateinit var configSettings: ConfigSettings
    var isForeground = false
        internal set
    // Set from FlagHolder by initPurchase; the billing setup reads only whether they are set.
    var consentStore: Any? = null
    var analyticsStore: Any? = null
    lateinit var userIdManager: ConsentHolder
    /**
     * Each slot builds its value on first access through the named ServiceProvider, whose id picks
     * the type; for example dataModuleLazy uses clientProvider, id 2, which builds the DataModule
     * that the dataModule getter casts to.
     */
    internal val playbackProviderLazy = lazy(ServiceProvider.engineProvider)
    internal val dataModuleLazy = lazy(ServiceProvider.clientProvider)

    internal val prefsModuleLazy = lazy(ServiceProvider.contextProvider)
    internal val mediaModuleLazy = lazy(ServiceProvider.prefsProvider)
    internal val configModuleLazy = lazy(ServiceProvider.modelProvider)
    internal val engineModuleLazy = lazy(ServiceProvider.mediaProvider)
    internal val clientModuleLazy = lazy(ServiceProvider.moduleProvider)

    val dataModule: DataModule
        get() = dataModuleLazy.value as DataModule

    val preferences: PurchasePrefs
        get() = prefsModuleLazy.value as PurchasePrefs

    var activePlayer: BillingConfigManager? = null

    /** The billing manager once billing has started, else null (callers written against a getter). */
    @JvmName("activePlayerOrNull")
    fun getActivePlayer(): BillingConfigManager? = activePlayer

    /** The one-time export SKU as the entitlement store last recorded it ("" or null: none). */
    val exportSkuId: String?
        get() = (mediaModuleLazy.value as entitlement.EntitlementStore).exportEntitlementSku


    val lifecycleData = MutableLiveData<List<Purchase>>()
    internal val activityTracker = ActivityTracker()

    /**
     * With a manager present the task waits for its connection; otherwise a wrapper is queued that
     * reads activePlayer again when replayed, so it does nothing if no manager exists by then.
     */
    fun runOrQueue(callback: BillingTask) {
        val player = activePlayer
        if (player != null) {
            player.runWhenConnected(callback)
        } else {
            pendingActions.add(PendingAction { activePlayer?.runWhenConnected(callback) })
        }
    }

    fun getCurrentTimeMillis(): Long {
        val now = System.currentTimeMillis()
        with(configSettings) {
            return now
        }
    }
    fun startPendingWork() {
        // Builds at most one manager, and only with a started activity, the foreground flag set
        // and no manager yet.
        if (activityTracker.startedCount <= 0 || !isForeground || activePlayer != null) return

        try {
            activePlayer = BillingConfigManager(application, playbackProviderLazy.value as LoadingState).apply {
                initBillingClient()
            }
        } catch (e: IllegalStateException) {
            // On IllegalStateException no manager is kept and the queue stays for a later start.
            return
        }

        MainScope().launch(Dispatchers.IO) { LoadEntitlementsJob(configModuleLazy.value as EntitlementManager).invokeSuspend() }


        // Flush pending actions
        pendingActions.toTypedArray().forEach { it.action() }
        // The snapshot above is replayed before the queue is emptied.
        pendingActions.clear()
    }
}
