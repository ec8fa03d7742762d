package app.iap.ui

import app.init.AppState
import app.library.ui.ProviderFactory
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide purchase state: whether the purchase module is set up (enabled), whether the
 * install-referrer/purchase start job has been launched (referrerStarted, set once by App), the SKU
 * details queried from billing, and the ids of the SKUs the user owns.
 */
object FlagHolder {
    @JvmField
    var enabled = false

    @JvmField
    var referrerStarted = false

    // The one SKU cache (DataModule.cachedSkuDetails), which the billing product queries fill.
    val skuDetails: MutableList<SkuDetails>
        get() = AppState.dataModule.cachedSkuDetails

    @JvmField
    val ownedSkuIds = MutableStateFlow<Set<String>>(emptySet())

    // Handed to AppState by initPurchase; the billing code checks only whether each is set. The
    // consent store holds the subscription ids (ProviderFactory kind 18) that billing setup queries.
    @JvmField
    var consentStore: Any? = ProviderFactory(18).invoke()

    @JvmField
    var analyticsStore: Any? = null

    // The billing data source that initPurchase reads from DataModule.
    @JvmField
    var dataSource: Any? = null
}
