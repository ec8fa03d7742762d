package app.background

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.billing.PurchaseCallback
import app.billing2.BillingConfigManager
import app.billing2.ConsentHolder
import app.init.AppState
import app.media2.GlobalConfig
import app.state.ErrorState
import free.video.downloader.converter.music.web.webview.WebViewGroup
import analytics.AnalyticsHolder
import app.web.parent.LabelLogLambda
import com.android.billingclient.api.Purchase
import com.synerix.android.vidma.player.iap.IapActivity
import com.bumptech.glide.AppUtils
import entitlement.EntitlementStore
import free.video.downloader.converter.music.main.WebMainActivity
import java.util.AbstractCollection
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
// Imports of the library copies and of the forms no caller constructs any more (kept below, not
// built).
/*
import androidx.lifecycle.f0_2
import app.analytics.EventLogger
import app.analytics.EventLoggerImpl
import app.billingresult.BillingResponse
import app.download.ui.BaseBottomSheetDialog
import app.emoji.FontInitializer
import app.iap.ui.PurchaseSuccessHandler
import app.perf.MetricTransport
import app.perf.model.MetricRecord
import app.perf.model.ProcessState
import app.perf.model.RequestMetric
import app.perf.model.ResourceMetric
import app.perf.model.TimingMetric
import app.personalization.Personalization
import app.provider.LazyProvider
import app.remoteconfig.RemoteConfigDefaults
import app.service.adapter.ServiceAdapter
import app.state.ProductQueryCallback
import app.support.ServiceHolder
import app.util3.AppHelpers
import app.util3.ListUtils
import app.util5.AppUtils
import app.web.LoadState
import bundles.BundleUtils
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.data.PurchaseEvent
import java.util.concurrent.ThreadPoolExecutor
import textutil.StringUtils
*/

/** Runs one of several deferred tasks; [flag] selects which one. */
class BackgroundTask(val owner: Any?, val payload: Any?, val extra: Any?, flag: Int): Runnable {
    /**
     * Picks the branch in run(). Any value outside 0 to 7 falls through to the product query case.
     */
    val flag: Int

    init {
        this.flag = flag
    }

    /**
     * Billing result form. It runs branch 7 with the result as owner and the manager as extra.
     */
    constructor(billingResult: BillingResult, purchases: List<Purchase>?, manager: BillingConfigManager) :
            this(billingResult, purchases, manager, 7)

    // The service holder form (branch 1) is no longer constructed: not built.
    /*
    /**
     * Service holder form. It runs branch 1 with the items and option.
     */
    constructor(holder: ServiceHolder, items: Collection<*>?, option: Boolean?) :
            this(holder, items, option, 1)

    */
    /**
     * Each branch casts owner, payload and extra to the types its flag implies. A mismatched
     * combination throws ClassCastException.
     */
    override fun run() {
        when (flag) {
            // Branch 0 is an EmojiCompat loader copy, branch 1 has no constructor left, and branches 2 to 5
            // are Firebase Performance and Remote Config copies: not built.
            /*
            0 -> {
                val initializer = owner as FontInitializer
                val context = payload as AppUtils
                val poolExecutor = extra as ThreadPoolExecutor
                // Any failure, including a missing font provider, is reported through the context,
                // and the pool is shut down so its threads do not linger.
                try {
                    val emojiCompat= AppHelpers.loadFontProvider(initializer.context)
                    if (emojiCompat == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = emojiCompat.b as FontMetadataLoader
                    synchronized(loader.lock) {
                        loader.executor = poolExecutor
                    }
                    (emojiCompat.b as BannerWrapper).load(
                    ChangeTarget(
                    context,
                    poolExecutor
                    ))
                } catch (e_: Throwable) {
                    context.logError(e_)
                    poolExecutor.shutdown()
                }
            }

            1 -> {
                owner as ServiceHolder
                // The sheet is updated only while it is visible. Otherwise the items are dropped.
                if (owner.second is BaseBottomSheetDialog && owner.second!!.isVisible) (owner.second as BaseBottomSheetDialog?)?.setData(payload as Collection<Nothing>, LoadState.COMMON, extra as Boolean?)
            }

            // Branches 2 to 4 differ only in which metric field is set before sending with the
            // process state.
            2 -> {
                owner as MetricTransport
                val s = MetricRecord.newBuilder()
                // This must come before the setter, which writes into the builder's message
                // directly.
                s.ensureMutable()
                MetricRecord.setTimingMetric(s.message as MetricRecord, payload as TimingMetric)
                owner.send(s, extra as ProcessState)
            }

            3 -> {
                owner as MetricTransport
                var s = MetricRecord.newBuilder()
                s.ensureMutable()
                MetricRecord.setRequestMetric(s.message as MetricRecord, payload as RequestMetric)
                owner.send(s, extra as ProcessState)
            }
            4 -> {
                owner as MetricTransport
                var s = MetricRecord.newBuilder()
                s.ensureMutable()
                MetricRecord.setResourceMetric(s.message as MetricRecord, payload as ResourceMetric)
                owner.send(s, extra as ProcessState)
            }
            5 -> {
                owner as Personalization
                var s = payload as kotlin.String
                var defaults = extra as RemoteConfigDefaults
                val holder = owner.state
                // Nothing is logged when no logger is available.
                var s2 = (holder.b as LazyProvider).get() as EventLogger?
                if (s2 != null) {
                    val exprValue = defaults.metadata
                    // Both metadata and values must be non-empty. A key missing from the metadata
                    // logs nothing.
                    if (exprValue.length() >= 1) {
                        val jSONObject = defaults.values
                        if (jSONObject.length() >= 1) {
                            val fpid =exprValue.optJSONObject(s)
                            if (fpid != null) {
                                val choiceId = fpid.optString("choiceId")
                                // An empty choiceId means there is no assignment to report.
                                if (!choiceId.isEmpty()) {
                                    val assignments = holder.c as MutableMap<kotlin.String, kotlin.String>
                                    // The check and the update share the map's lock. A repeated
                                    // choice for the same key then returns before logging, even
                                    // with concurrent calls.
                                    synchronized(assignments) {
                                        if (choiceId == assignments[s]) return
                                        assignments[s] = choiceId
                                    }
                                    val bundle = BundleUtils.bundleOf("arm_key", s)
                                    bundle.putString("arm_value", jSONObject.optString(s))
                                    bundle.putString("personalization_id", fpid.optString("personalizationId"))
                                    // Falls back to -1 when armIndex is absent.
                                    bundle.putInt("arm_index", fpid.optInt("armIndex", -1))
                                    bundle.putString("group", fpid.optString("group"))
                                    val logger = s2 as EventLoggerImpl
                                    // Two events are logged: the full assignment first, then the
                                    // choice id alone.
                                    logger.logEvent("fp", bundle, "personalization_assignment")
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", choiceId)
                                    logger.logEvent("fp", bundle2, "_fpc")
                                }
                            }
                        }
                    }
                }
            }

            */
            6 -> {
                // Each step needs the fragment, its binding and the web container. Any null ends
                // the task silently.
                var webMainActivity = owner as WebMainActivity
                val webFragment = webMainActivity.webFragment
                if (webFragment != null) {
                    val item = payload as kotlin.String
                    val from = extra as kotlin.String
                    val binding = webFragment.binding
                    if (binding != null) {
                        val webViewGroup = binding.webContainer
                        if (webViewGroup != null) {
                            var labelData = WebViewGroup.addLabel(webViewGroup, item)
                            // Only URLs opened from "fcm" are remembered as the last URL.
                            if (from == "fcm") webFragment.lifecycleDelegate.lastUrl = item
                            AnalyticsHolder.eventBus.logLazily(LabelLogLambda(labelData, 1))
                            val isOnlyHome = labelData.isOnlyHomePage
                            val webview = webViewGroup.getOrCreateWebView(labelData)
                            // A home-only label loads no URL here and leaves the loading indicator
                            // on. Otherwise the URL is loaded and the indicator is hidden.
                            if (isOnlyHome) {
                                val listener = webViewGroup.infoChangedListener
                                listener?.setLoadingVisible(true)
                            } else {
                                webview?.loadUrl(labelData.url)
                                val listener = webViewGroup.infoChangedListener
                                listener?.setLoadingVisible(false)
                            }
                        }
                    }
                }
            }
            
            7 -> {
                owner as BillingResult
                extra as BillingConfigManager
                val errorState = AppState.engineModuleLazy.value as ErrorState
                val liveData = errorState.liveData
                val tmp = liveData.value as Int?
                if (tmp == null || tmp != owner.responseCode)
                    liveData.setValue(owner.responseCode)
                val entertainment = extra.extras as ArrayList<*>
                // Codes -1 and 7 and any code other than 0 or 1 end by reporting a VIP failure.
                // Code 0 records purchases and code 1 logs a cancel, and both return early.
                if (owner.responseCode != -1) {
                    if (owner.responseCode == 0) {
                        val purchases = payload as AbstractCollection<Purchase>?
                        if (purchases != null && !purchases.isEmpty()) {
                            val receiptModel = AppState.lifecycleData
                            if (!entertainment.isEmpty()) {
                                val o = receiptModel.value
                                if (o != null) (o as ArrayList<Purchase>).removeAll { PurchaseCallback(7, extra)(it) as Boolean }
                            }
                            // Cached purchases equal to new ones are removed first, so adding the
                            // new list below does not duplicate them.
                            val iterator = (receiptModel.value as ArrayList<Purchase>?)?.iterator()
                            while (iterator != null && iterator.hasNext()) {
                                val next =iterator.next()
                                if (purchases.contains(next)) {
                                    iterator.remove()
                                }
                            }
                            for (str in purchases) {
                                val exportSku = AppState.exportSkuId
                                // Guarded so an empty export SKU id never grants the entitlement.
                                if (!TextUtils.isEmpty(exportSku) &&
                                    str.skus.contains(exportSku)) {
                                    val entitlementStore = AppState.mediaModuleLazy.value as EntitlementStore
                                    Log.d("PurchaseAgent::", "[snapshot]increaseExportEntitlement -> count = 1 ")
                                    // The count is set to 1 rather than increased, so a repeated
                                    // purchase does not stack.
                                    entitlementStore.preferences.edit().putInt("export_one_time_entitlement_count", 1).apply()
                                    entitlementStore.exportEntitlementLive.setValue(true)
                                }
                            }
                            val cachedBackgroundFile = receiptModel.value as ArrayList<Purchase>?
                            if (cachedBackgroundFile != null) {
                                cachedBackgroundFile.addAll(purchases)
                            }
                            receiptModel.setValue(receiptModel.value)
                            if (extra.acknowledgePendingPurchases(purchases as List<Purchase>)) {
                                (extra.callback as ConsentHolder?)?.apply {
                                    val bundle = Bundle()
                                    val activityForSubscription = this.target as IapActivity
                                    bundle.putString("entrance", activityForSubscription.entrance)
                                    bundle.putString("type", activityForSubscription.entranceType)
                                    bundle.putString("vip_type", activityForSubscription.selectedSku?.sku)
                                    bundle.putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
                                    AppUtils.logEventWithBundle("vp_vip_all_succ", bundle)
                                    if ("".isNotBlank()) {
                                        AppUtils.logEventWithBundle("", bundle)
                                    }
                                    activityForSubscription.lifecycleScope.launchWhenCreated { activityForSubscription.onPurchaseSucceeded() }
                                }
                            }
                        }
                        // Entertainment is cleared on every way out of this branch.
                        entertainment.clear()
                        return
                    } else if (owner.responseCode == 1) {
                        (extra.callback as ConsentHolder?)?.apply {
                            val bundle2 = Bundle()
                            val iapActivity = this.target as IapActivity
                            bundle2.putString("entrance", iapActivity.entrance)
                            bundle2.putString("type", iapActivity.entranceType)
                            bundle2.putString("vip_type", iapActivity.selectedSku?.sku)
                            bundle2.putString(
                                "is_first",
                                if (GlobalConfig.isNewUserActivation) {
                                    "yes"
                                } else {
                                    "no"
                                }
                            )
                            AppUtils.logEventWithBundle("vp_vip_all_cancel", bundle2)
                            if ("".isNotBlank()) {
                                AppUtils.logEventWithBundle("", bundle2)
                            }
                        }
                        entertainment.clear()
                        return
                    } else if (owner.responseCode == 7) {
                        // Code 7 restores existing purchases, then still reports a failure below.
                        extra.restorePurchases()
                    }
                } else {
                    // Code -1 restarts the billing connection, then also reports a failure.
                    extra.connectIfNeeded()
                }
                (extra.callback as ConsentHolder?)?.reportVipFailure()
                entertainment.clear()
            }
            // The product query form (ProductQueryCallback) belonged to ProductQuery, which billing.BillingTask
            // replaced; no caller constructs it any more: not built.
            /*
            else -> {
                owner as ProductQueryCallback
                // The callback receives the result before analytics runs, so a missing analytics
                // store skips only the log.
                owner.onResult(payload as String, extra as ArrayList<SkuDetails>)

                if (AppState.analyticsStore == null) {
                    return
                }
                ServiceAdapter.logPurchaseEvent(PurchaseEvent.QueryProductSucc)
            }
            */
        }
    }
}
