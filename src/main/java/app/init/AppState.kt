package app.init

import androidx.lifecycle.K_2
import app.billing.DataModule
import app.billing.EntitlementManager
import app.billing.LoadEntitlementsJob
import app.billing2.BillingConfigManager
import app.billing2.SessionModule
import app.media4.ErrorLogLambda
import app.service.adapter.ServiceAdapter
import com.synerix.android.vidma.player.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import purchase.prefs.ConfigSettings
import purchase.prefs.PurchasePrefs
import state.DialogListener
import app.state.LoadingState

internal object AppState {
    val pendingActions = arrayListOf<PendingAction>()
    val EMPTY_STRING = ""
    /**
     * lateinit fields throw if read before they are assigned.
     */
    lateinit var application: App
        internal set
    lateinit var sessionModule: SessionModule
    lateinit var configSettings: ConfigSettings
    var isForeground = false
        internal set
    lateinit var consentStore: ErrorLogLambda
    lateinit var analyticsStore: ServiceAdapter
    internal val playbackProviderLazy = lazy(ServiceProvider.engineProvider)
    internal val dataModuleLazy = lazy(ServiceProvider.clientProvider)

    internal val prefsModuleLazy = lazy(ServiceProvider.contextProvider)
    /**
     * Names differ from the providers. This one builds EntitlementStore (id 6), configModuleLazy
     * builds EntitlementManager (id 0), and engineModuleLazy builds ErrorState.
     */
    internal val mediaModuleLazy = lazy(ServiceProvider.prefsProvider)
    internal val configModuleLazy = lazy(ServiceProvider.modelProvider)
    internal val engineModuleLazy = lazy(ServiceProvider.mediaProvider)
    internal val clientModuleLazy = lazy(ServiceProvider.moduleProvider)

    val dataModule: DataModule
        get() = dataModuleLazy.value as DataModule

    val preferences: PurchasePrefs
        get() = prefsModuleLazy.value as PurchasePrefs

    var activePlayer: BillingConfigManager? = null


    val lifecycleData = K_2()
    internal val activityTracker = ActivityTracker()

    fun runOrQueue(callback: DialogListener) {
        val player = activePlayer
        if (player != null) {
            player.executeOrQueue(callback)
        } else {
            // The queued lambda re-reads activePlayer when replayed. If it is null again then, the
            // callback is skipped.
            pendingActions.add(PendingAction { activePlayer?.executeOrQueue(callback) })
        }
    }

    fun getCurrentTimeMillis(): Long {
        val now = System.currentTimeMillis()
        with(configSettings) {
            // Reading configSettings means this throws until it is assigned.
            return now
        }
    }
    fun startPendingWork() {
        // Needs at least one started activity, the foreground flag, and no existing manager. A
        // second call is therefore a no-op.
        if (activityTracker.startedCount <= 0 || !isForeground || activePlayer != null) return

        try {
            activePlayer = BillingConfigManager(application, playbackProviderLazy.value as LoadingState).apply {
                initBillingClient()
            }
        } catch (e: IllegalStateException) {
            return
        }

        MainScope().launch(Dispatchers.IO, block = LoadEntitlementsJob(configModuleLazy.value as EntitlementManager))


        // Flush pending actions
        pendingActions.toTypedArray().forEach { it.action() }
        pendingActions.clear()
    }
}
