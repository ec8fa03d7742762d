package app.billing

import com.android.billingclient.api.SkuDetails
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SKU details the billing client has reported, kept for the price-per-day comparison of a
 * subscription change and for the consume check of one-time products.
 */
class DataModule {
    val cachedSkuDetails: MutableList<SkuDetails> = CopyOnWriteArrayList()

    // Where the cached details came from; initPurchase hands it on to FlagHolder.dataSource.
    @Volatile
    var source: Any? = null
}
