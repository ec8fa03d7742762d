/*
 * Turns clicks on the in-app purchase screen into actions, with `kind` choosing the action. Kind 0
 * takes a Boolean when loading ends, kinds 1 to 6 handle closing, the two web pages, picking a
 * plan and restoring purchases, and every other kind starts a purchase of `selectedSkuId`. A
 * purchase starts at once when a cached `SkuDetails` matches the SKU. Otherwise a `BillingTask` is
 * queued with a `MultiListener` of kind 1, and that listener's `onItemsLoaded` launches the flow.
 * The activity's `isLoading`, `progressDialog` and `purchaseQuery` hold the state shared between
 * these paths.
 */
package app.iap.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import app.billing.EntitlementManager
import app.billing2.BillingConfigManager
import app.init.AppState
import app.media2.GlobalConfig
import app.player.callbacks.MultiListener
import app.state.LoadingState
import billing.BillingTask
import app.util3.AppHelpers
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.setting.WebActivity
import com.bumptech.glide.AppUtils
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vip.VipState

/**
 * `kind` is fixed per instance, and `invoke` casts its argument to match it: a Boolean for kind 0
 * and a View for every other kind, so a wrong argument type throws ClassCastException.
 */
class IapClickHandler(val activity: IapActivity, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(arg0: Any?): Any? {
    when(kind) {
      0 -> {
        var v = arg0 as Boolean
        activity.isLoading = false
        if (activity.progressDialog.isShowing) {
          // Any exception from dismiss is discarded, so the finish check below still runs.
          runCatching {
            activity.progressDialog.dismiss()
          }
        }
        // A false value only stops loading and leaves the screen open.
        if (v) {
          activity.finish()
        }
        return kotlin.Unit
      }
      1 -> {
        var it = arg0 as View
        activity.finish()
        return kotlin.Unit
      }
      2 -> {
        var it = arg0 as View
        var intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("extra_web_url"
            , "https://recorder-res.example/player/terms/privacy_policy/privacy_policy.html")
        intent.putExtra("extra_web_title", activity.getString(R.string.v_privacy_policy))
        activity.startActivity(intent)
        return kotlin.Unit
      }
      3 -> {
        var it = arg0 as View
        var intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("extra_web_url"
            , "https://recorder-res.example/player/terms/terms_of_use/terms_of_use.html")
        intent.putExtra("extra_web_title", activity.getString(R.string.v_terms_of_use))
        activity.startActivity(intent)
        return kotlin.Unit
      }
      4 -> {
        var v = arg0 as View
        // Which monthly SKU gets selected depends on `VipState.isVip` at the moment of the click.
        if (VipState.isVip) {
          activity.iapSkuBean
          activity.selectSku("monthly_player_app_vip_firstmonth")
        } else {
          activity.iapSkuBean
          activity.selectSku("monthly_player_app_vip")
        }
        return kotlin.Unit
      }
      5 -> {
        var v = arg0 as View
        activity.iapSkuBean
        activity.selectSku("yearly_player_app_premium_trial")
        return kotlin.Unit
      }
      6 -> {
        var it = arg0 as View
        var now = System.currentTimeMillis()
        // Restore requests are throttled to one per 30 seconds.
        if (now - IapActivity.lastShownTime > 30000) {
          IapActivity.lastShownTime = System.currentTimeMillis()
          AppState.getActivePlayer()?.restorePurchases()
        }
        // The dialog is shown even when the restore call was throttled, so every click waits the
        // three seconds and checks the entitlements again.
        if (!activity.progressDialog.isShowing) {
          runCatching {
            activity.progressDialog.show()
          }
        }
        activity.lifecycleScope.launch {
          // Give the restore request time to finish before checking the entitlements.
          delay(3000L)
          if (activity.progressDialog.isShowing) {
            runCatching {
              activity.progressDialog.dismiss()
            }
          }
          // One valid entitlement ends the coroutine without a message; the toast appears only
          // when none is valid, which includes an empty list.
          for (bean in (AppState.configModuleLazy.value as EntitlementManager).entitlements) {
            if (bean.isValid) {
              return@launch
            }
          }
          var toast = Toast.makeText(
              activity, R.string.v_error_no_purchase_record, Toast.LENGTH_SHORT)
          toast.show()
        }
        return kotlin.Unit
      }
      else -> {
      }
    }
    // Kinds outside 0 to 6 reach this point and try to buy the SKU currently selected.
    var view = arg0 as View
    var skuStr = activity.selectedSkuId
    // Billing counts as ready only when this live value is exactly 0 and an active player exists.
    // A null value becomes -999 and counts as not ready, so a value of 3, for example, leads to
    // the warning dialog below.
    var responseCode = (AppState.playbackProviderLazy.value as LoadingState).liveData.value as Int?
    var ready = if ((responseCode ?: -999) == 0) {
      AppState.activePlayer != null
    } else {
      false
    }
    if (ready) {
      // The activity's callback is attached to the player before any purchase flow starts on it.
      AppState.getActivePlayer()?.callback = activity.lifecycleCallback
      for (sku in FlagHolder.skuDetails) {
        // The first cached match launches and returns, so any later entry with the same SKU is
        // never reached.
        if (skuStr.contentEquals(sku.sku)) {
          if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("BaseIapActivity::", "launchBillingFlow, " + skuStr)
          }
          // Kind 0 later resets this flag to false and dismisses the progress dialog.
          activity.isLoading = true
          activity.selectedSku = sku
          AppState.getActivePlayer()?.let { billingClient ->
            BillingConfigManager.startPurchaseFlow(billingClient, activity, sku)
          }
          var bundle = Bundle()
          bundle.putString("entrance", activity.entrance)
          bundle.putString("type", activity.entranceType)
          bundle.putString("vip_type", skuStr)
          bundle.putString("is_first"
              , if (GlobalConfig.isNewUserActivation) "yes" else "no")
          AppUtils.logEventWithBundle("vp_vip_all_click", bundle)
          if ("".isNotBlank()) {
            AppUtils.logEventWithBundle("", bundle)
          }
          return kotlin.Unit
        }
      }
      if (AppHelpers.isAtLeastTwo(2)) {
        Log.v("BaseIapActivity::", "launchBillingFlow, skuDetail(" + skuStr + ") not found, query now...")
      }
      // No cached details match, so the dialog stays up while a query for this single SKU runs.
      activity.progressDialog.show()
      var params = Collections.singleton(skuStr)
      var listener = MultiListener(activity, 1, skuStr)
      var request = BillingTask(params, listener)
      var previous = activity.purchaseQuery
      // Clearing the earlier request's listener leaves only the newest request holding one.
      if (previous != null) {
        previous.listener = null
      }
      activity.purchaseQuery = request
      AppState.runOrQueue(request)
      return kotlin.Unit
    }
    if (AppHelpers.isAtLeastTwo(2)) {
      Log.v("BaseIapActivity::", "billing service unavailable, show warning and return")
    }
    // Billing is not ready: a transparent dialog explains this, and its button only dismisses it.
    val dialog = Dialog(activity, R.style.TransparentDialog)
    val dialog_billingUnavailable = LayoutInflater.from(activity)
        .inflate(R.layout.dialog_billing_unavailable, null)
    dialog.setContentView(dialog_billingUnavailable)
    val button: View? = dialog_billingUnavailable.findViewById(R.id.btn_know)
    if (button != null) {
      button.setOnClickListener { dialog.dismiss() }
    }
    dialog.show()
    return kotlin.Unit
  }
}
