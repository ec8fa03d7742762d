package app.iap.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.f0_2
import app.app.billing.BillingCache
import app.billing.EntitlementManager
import app.billing2.BillingConfigManager
import app.init.AppState
import app.media2.GlobalConfig
import app.player.callbacks.MultiListener
import app.state.LoadingState
import app.state.SkuQueryRequest
import app.util3.AppHelpers
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.iap.IapActivity
import com.synerix.android.vidma.player.setting.WebActivity
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import D3.ClickListener
import D3.ResizableDialog

/**
 * kind picks the action. Kinds 0 to 6 return early, and any other kind runs the purchase path
 * below, which expects a View argument.
 */
class IapClickHandler(val activity: IapActivity, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(arg0: Any?): Any? {
    when(kind) {
      0 -> {
        // The argument is a flag. Loading state is always cleared and the dialog dismissed, but
        // the activity only finishes when the flag is true.
        var v = arg0 as Boolean
        activity.isLoading = false
        if (activity.progressDialog.isShowing) {
          runCatching {
            activity.progressDialog.dismiss()
          }
        }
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
        // Users with the first-month offer get the introductory monthly SKU instead of the regular
        // one.
        if (activity.firstMonthOffer) {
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
        // The progress dialog is shown even when the restore call was throttled, so the delayed
        // entitlement check always runs.
        if (!activity.progressDialog.isShowing) {
          runCatching {
            activity.progressDialog.show()
          }
        }
        f0_2.f(activity).launch {
          // Give the restore request time to finish before checking the entitlements.
          delay(3000L)
          if (activity.progressDialog.isShowing) {
            runCatching {
              activity.progressDialog.dismiss()
            }
          }
          // Any valid entitlement ends the check silently. The toast only appears when no
          // entitlement is valid.
          for (bean in (AppState.getConfigModuleLazy().value as EntitlementManager).entitlements) {
            if (bean.isValid()) {
              return@launch
            }
          }
          var toast = Toast.makeText(
              activity, R.string.v_error_no_purchase_record, Toast.LENGTH_SHORT)
          d_2.t(toast)
        }
        return kotlin.Unit
      }
      else -> {
      }
    }
    var view = arg0 as View
    var skuStr = activity.selectedSkuId
    var responseCode = (AppState.getBillingStateLazy().value as LoadingState).responseCode.d() as Int?
    var ready = if ((responseCode ?: -999) == 0) {
      BillingCache.getPlaybackProvider().value != null
    } else {
      false
    }
    if (ready) {
      AppState.getActivePlayer()?.callback = activity.lifecycleCallback
      // If the SKU details are already cached, the purchase starts at once and the click is
      // logged. Otherwise the details are queried below.
      for (sku in FlagHolder.skuDetailsList) {
        if (skuStr.contentEquals(sku.sku)) {
          if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("BaseIapActivity::", "launchBillingFlow, " + skuStr)
          }
          activity.isLoading = true
          activity.selectedSkuDetails = sku
          AppState.getActivePlayer()?.let { billingClient ->
            BillingConfigManager.startPurchaseFlow(billingClient, activity, sku)
          }
          var bundle = Bundle()
          bundle.putString("entrance", activity.entrance)
          bundle.putString("type", activity.entranceType)
          bundle.putString("vip_type", skuStr)
          bundle.putString("is_first"
              , if (GlobalConfig.isNewUserActivation) "yes" else "no")
          e_2.B("vp_vip_all_click", bundle)
          if ("".isNotBlank()) {
            e_2.B("", bundle)
          }
          return kotlin.Unit
        }
      }
      if (AppHelpers.isAtLeastTwo(2)) {
        Log.v("BaseIapActivity::", "launchBillingFlow, skuDetail(" + skuStr + ") not found, query now...")
      }
      activity.progressDialog.show()
      var params = Collections.singleton(skuStr)
      // The three-argument constructor puts the activity in owner and the SKU id in payload, which
      // is what onItemsLoaded casts back.
      var listener = MultiListener(activity, 1, skuStr)
      var request = SkuQueryRequest(params, listener)
      var previous = activity.purchaseQuery
      if (previous != null) {
        // The listener of an earlier pending query is cleared, so only the newest query can launch
        // a purchase.
        previous.listener = null
      }
      activity.purchaseQuery = request
      AppState.runOrQueue(request)
      return kotlin.Unit
    }
    if (AppHelpers.isAtLeastTwo(2)) {
      Log.v("BaseIapActivity::", "billing service unavailable, show warning and return")
    }
    // When billing is not ready, this dialog is shown instead and no purchase starts.
    val dialog = ResizableDialog(activity, R.style.TransparentDialog, 0)
    val dialog_billingUnavailable = LayoutInflater.from(activity)
        .inflate(R.layout.dialog_billing_unavailable, null)
    dialog.setContentView(dialog_billingUnavailable)
    val button: View? = dialog_billingUnavailable.findViewById(R.id.btn_know)
    if (button != null) {
      button.setOnClickListener(ClickListener(0, dialog))
    }
    dialog.show()
    return kotlin.Unit
  }
}
