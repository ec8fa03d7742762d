/*
 * Drives a Play Billing client for the app. initBillingClient builds and connects the client, and
 * onBillingSetupFinished publishes the setup code to a LoadingState; on success it queries
 * subscription details, runs any waiting task and restores purchases. launchBillingFlow starts
 * purchases and picks a replacement mode by daily price when an old subscription is swapped.
 * Billing callbacks are posted to a main-looper Handler before any work is done. The client must
 * be built first, because billingClient() throws while it is null. One pending slot holds a task
 * that waits for a connection, and extras carries the replaced purchase's SKUs from the last flow
 * to later acknowledgements.
 */
package app.billing2

import android.app.Activity
import app.billing.EntitlementManager
import app.init.AppState
import app.state.LoadingState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import kotlin.jvm.internal.Ref
import purchases.PurchasesListener
import billing.BillingTask
import billing.PurchaseQueryCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.EntitlementsBean
import app.background.BackgroundTask
import app.billing.PurchaseHandler

import java.util.HashSet
import java.util.regex.Pattern


/**
 * Several components share this class; [mode] selects which one an instance is,
 * and the same fields hold that component's dependencies.
 */
class BillingConfigManager : BillingClientStateListener, PurchasesUpdatedListener {

    companion object {

        /**
         * Converts an ISO-like period string to days. All non-digit characters are stripped, and
         * the count is then scaled by the first unit letter found, checked in the order W, M, Y.
         * For example, "P1Y" becomes "1" and then 365. An empty string returns 0, which
         * launchBillingFlow treats as an unknown period.
         */
        @JvmStatic
        fun periodToDays(period: String): Int {
            if (period.isNotEmpty()) {
                val pattern = Pattern.compile("[^0-9]")
                val periodWithoutUnit = pattern.matcher(period).replaceAll("")
                if (periodWithoutUnit.isNotEmpty()) {
                    // 1. get digits number of a period, 3 days when it can't be read
                    return runCatching {
                        // A digit run too long for an Int makes toInt throw, so runCatching falls
                        // back to 3. For example, "P99999999999D" gives 3.
                        val digits = periodWithoutUnit.toInt()
                        val daysOfDigits = when {
                            period.contains('W') -> {
                                // P1W -> 7 days
                                digits * 7
                            }
                            period.contains('M') -> {
                                // P2M -> 60 days
                                digits * 30
                            }
                            period.contains('Y') -> {
                                // P3Y -> 1095 days
                                digits * 365
                            }
                            else -> {
                                // P14D -> 14 days
                                digits
                            }
                        }
                        daysOfDigits
                    }.getOrDefault(3)
                }
                // a period without digits
                return 3
            }
            return 0
        }

        /**
         * Because && binds tighter than ||, a null currSku only skips the bundle check on the
         * current SKU. Either SKU containing "bundle" returns true. Otherwise the result is true
         * only when currSku is non-null and both SKUs agree on containing "music". For example,
         * "a_music" vs "b_music" gives true, "vip" vs "music_x" gives false, and null vs "vip"
         * gives false.
         */
        @JvmStatic
        fun isIncompatibleSku(currSku: String?, newSku: String): Boolean {
            if (currSku != null && currSku.contains("bundle", ignoreCase = true) || newSku.contains("bundle", ignoreCase = true)) {
                return true
            }
            return !(currSku == null || currSku.contains("music", ignoreCase = true) != newSku.contains("music", ignoreCase = true))
        }

        @JvmStatic
        fun startPurchaseFlow(
            billingConfigManager: BillingConfigManager,
            iapActivity: Activity,
            skuDetails: SkuDetails
        ) {
            // check current subscription status
            val currSku = skuDetails.sku
            // currSku is the SKU being bought. An entitlement counts only if it is valid, has a
            // positive expiry, is for a different product and is incompatible with the new SKU.
            val entitlements = (AppState.configModuleLazy.value as EntitlementManager).entitlements
            val hasRelatedEntitlement = entitlements.any { item ->
                val entitlementBean = item as EntitlementsBean
                entitlementBean.isValid && entitlementBean.expires_date_ms > 0L &&
                        entitlementBean.product_identifier != currSku &&
                        isIncompatibleSku(entitlementBean.product_identifier, currSku)
            }
            // With such an entitlement, the subscription purchases are fetched first and the
            // callback receives the details, the activity and mode 5. Otherwise the flow starts
            // with no old purchase, so the mode has no effect.
            if (hasRelatedEntitlement) {
                billingConfigManager.billingClient()
                    .queryPurchasesAsync("subs", PurchaseQueryCallback(billingConfigManager, skuDetails, iapActivity, 5))
                return
            }
            // purchase not existence
            billingConfigManager.launchBillingFlow(iapActivity, skuDetails, null, 5)
        }
    }

    @JvmField
    val mode: Int

    /**
     * Main-looper Handler; every billing callback below is posted through it.
     */
    @JvmField
    var helper: Any? = null

    @JvmField
    val base: Any?

    @JvmField
    val connection: Any?

    @JvmField
    var pending: Any? = null

    /**
     * Stays null until initBillingClient runs, so every method that calls billingClient() throws
     * before then.
     */
    @JvmField
    var client: Any? = null

    @JvmField
    var callback: Any? = null

    /**
     * SKUs of the purchase replaced by the latest launchBillingFlow call. The list is cleared on
     * every launch, so a fresh purchase leaves it empty.
     */
    @JvmField
    val extras: Any?

    constructor(application: Application, playStoreConnectManager: LoadingState) {
        mode = 8
        base = application
        connection = playStoreConnectManager
        extras = ArrayList<String>()
        helper = Handler(Looper.getMainLooper())
    }

    fun billingClient(): BillingClient {
        return client as BillingClient?
            ?: throw UninitializedPropertyAccessException("lateinit property playStoreBillingClient has not been initialized")
    }

    fun initBillingClient() {
        val context = (base as Application).applicationContext

        // The client is built with this object as its listener, so purchase results arrive in
        // onPurchasesUpdated.
        val builder = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases()
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val newClient: BillingClient = builder.build()
        client = newClient
        // Connection results come back through onBillingSetupFinished.
        connectIfNeeded()
    }

    fun connectIfNeeded() {
        if (!billingClient().isReady()) {
            // Connect to the Google Play to do In-app Billing
            billingClient().startConnection(this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails, purchase: Purchase?, prorationMode: Int) {
        var prorationMode = prorationMode
        val uid = AppState.userIdManager.userId

        // the params of preparing started a purchase flow
        val flowBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)

        val skuDetailsParams = ArrayList<SkuDetails>()
        skuDetailsParams.add(skuDetails)
        // extras is cleared before it is refilled, so SKUs from an earlier flow never reach later
        // acknowledgements.
        val oldSkuList = extras as ArrayList<String>
        oldSkuList.clear()

        if (purchase != null && !purchase.skus.isEmpty()) {
            oldSkuList.addAll(purchase.skus)
        }

        // compare the price per day of the old & new sku to tell an upgrade from a downgrade
        if (purchase != null && prorationMode == 2) {
            // The mode is recomputed only for a requested mode of 2. Mode 2 is kept only when the
            // new SKU costs more per day. For example, 4,990,000 micros over P1M is 166,333 per
            // day, and 29,990,000 micros over P1Y is 82,164 per day, so the swap gets mode 5.
            val oldSkuDetails = AppState.dataModule.cachedSkuDetails.find { oldSku ->
                purchase.skus.contains((oldSku as SkuDetails).sku)
            } as SkuDetails?
            prorationMode = if (oldSkuDetails != null) {
                val oldSubscriptionPeriodDays =
                    periodToDays(oldSkuDetails.subscriptionPeriod)
                val newSubscriptionPeriodDays =
                    periodToDays(skuDetails.subscriptionPeriod)
                // periodToDays returns 0 only for an empty period. This branch avoids dividing by
                // zero and falls back to 5.
                if (oldSubscriptionPeriodDays == 0 || newSubscriptionPeriodDays == 0) {
                    5
                } else {
                    val oldSkuPriceMicrosPerDay: Long =
                        oldSkuDetails.priceAmountMicros /
                                oldSubscriptionPeriodDays
                    val newSkuPriceMicrosPerDay: Long =
                        skuDetails.priceAmountMicros / newSubscriptionPeriodDays
                    if (newSkuPriceMicrosPerDay <= oldSkuPriceMicrosPerDay) {
                        5
                    } else {
                        2
                    }
                }
            } else {
                // If the old SKU's details are not in the cache, the price cannot be compared and
                // mode 5 is used.
                5
            }
        }

        if (purchase != null) {
            val oldSkuPurchase = purchase.purchaseToken
            val oldSkuPurchaseExisted = !TextUtils.isEmpty(oldSkuPurchase)
            // No external transaction id is ever passed, so this flag is always false. Only an
            // empty purchase token reaches a throw.
            val oldOrderIdExisted = !TextUtils.isEmpty(null)
            if (oldSkuPurchaseExisted && oldOrderIdExisted) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            } else if (!oldSkuPurchaseExisted && !oldOrderIdExisted) {
                throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
            }

            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldSkuPurchase).setReplaceProrationMode(prorationMode)
            flowBuilder.setSubscriptionUpdateParams(updateParams.build())
        }

        billingClient().launchBillingFlow(activity, flowBuilder.build())
    }

    /**
     * There is only one pending slot. A second task queued before the connection is ready replaces
     * the first.
     */
    fun runWhenConnected(task: BillingTask) {
        if (billingClient().isReady()) {
            task.run(billingClient())
        } else {
            pending = task
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val handler = helper as Handler
        handler.post {
            (connection as LoadingState).liveData.setValue(billingResult.responseCode)
            if (billingResult.responseCode == 0) {
                // The subscription details are queried only once the consent store has been set.
                if (AppState.consentStore != null) {
                    BillingTask(linkedSetOf("monthly_player_app_vip", "yearly_player_app_premium_trial",
                        "monthly_player_app_vip_firstmonth"), null).run(billingClient())
                }
                // A query that waited for the connection runs once, then is cleared.
                (pending as BillingTask?)?.run(billingClient())
                pending = null
                // Restoring runs after the waiting task, on the same main-thread post.
                restorePurchases()
            }
        }
    }

    /**
     * Reads the purchases Play already holds for this user (subscriptions when supported, then
     * in-app items) into AppState.lifecycleData, which the entitlement updaters observe. A lost
     * connection (-1) is set up again first.
     */
    fun restorePurchases() {
        if (!billingClient().isReady()) return
        // Both listeners share this list and the counter.
        val purchases = ArrayList<Purchase>()
        val remainingQueries = Ref.IntRef()
        // The count starts at 1 for the in-app query alone. Any feature code other than -1 or 0
        // skips the subscription query.
        remainingQueries.element = 1
        val featureCode = billingClient().isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode
        if (featureCode == -1) {
            connectIfNeeded()
        } else if (featureCode == 0) {
            // Raised before the subscription query starts, so neither listener sees a count too low.
            remainingQueries.element = 2
            billingClient().queryPurchasesAsync("subs", PurchasesListener(this, remainingQueries, purchases, 0))
        }
        billingClient().queryPurchasesAsync("inapp", PurchasesListener(this, remainingQueries, purchases, 1))
    }

    /**
     * The list may be null. It is handed unchanged to the posted task.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        (helper as Handler).post(BackgroundTask(billingResult, list, this))
    }

    // A lost connection is set up again by the next connectIfNeeded (an activity start).
    override fun onBillingServiceDisconnected() {}

    /**** PURCHASE UTIL ****/
    fun acknowledgePendingPurchases(allPurchases: List<Purchase>): Boolean {
        // Returns true when at least one purchase was unacknowledged. An empty input returns false
        // and starts nothing.
        var existedNeedAcknowledgedPurchase = false
        // 1.find unacknowledged purchases and their tokens
        val unacknowledgedAllPurchases = ArrayList<Purchase>()
        for (purchase in allPurchases) {
            val optBoolean = purchase.isAcknowledged
            if (!optBoolean) unacknowledgedAllPurchases.add(purchase)
        }

        // 2. acknowledge purchases one by one
        if (unacknowledgedAllPurchases.isNotEmpty()) {
            existedNeedAcknowledgedPurchase = true
            acknowledgePurchases(unacknowledgedAllPurchases, false)
        }

        return existedNeedAcknowledgedPurchase
    }

    /**** PURCHASE UTIL ****/
    fun acknowledgePurchases(allPurchases: ArrayList<*>, forkToq: Boolean) {
        // Each purchase gets its own BillingTask through runWhenConnected. While disconnected,
        // only the last one survives in the pending slot.
        for (item in allPurchases) {
            val purchase = item as Purchase
            val repository = AppState.configModuleLazy.value as EntitlementManager
            // toList takes a snapshot of the old SKUs, so clearing extras in a later
            // launchBillingFlow does not change handlers already created.
            val oldSkus = (extras as ArrayList<*>).toList()
            val acknowledgeCallback = PurchaseHandler(repository, this, purchase, forkToq, oldSkus)
            val task = BillingTask(HashSet(purchase.skus), acknowledgeCallback)
            runWhenConnected(task)
        }
    }

    /**
     * Does nothing while disconnected. Otherwise it acknowledges the restored purchases held in
     * lifecycleData with forkToq set to true, whereas acknowledgePendingPurchases passes false.
     */
    fun acknowledgeStoredPurchases() {
        if (!billingClient().isReady()) {
            return
        }
        // The value is null until purchases have been stored, and in that case nothing is
        // acknowledged.
        val list = AppState.lifecycleData.value as ArrayList<*>?
        if (list != null) {
            acknowledgePurchases(list, true)
        }
    }
}
