/*
 * Base class for the ad wrappers. It holds the close listener that the callbacks notify, declares
 * the load, readiness and lifecycle hooks that subclasses fill in, and turns paid-event values
 * into revenue reports. reportAdValue is the shared sink that paid-event listeners on loaded ads
 * call: it scales the micro amount, maps precision and ad type to text, and hands an
 * AdValueWrapper to the tracker delegate.
 */
package app.ads.admob

import android.util.Log
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import ads.value.AdValueWrapper
import app.analytics.AdEventTracker
import app.ads2.AdCloseListener
import app.util3.AppHelpers
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.launch

abstract class AdWrapper {
    @JvmField
    var listener: AdCloseListener? = null

    abstract fun getAdType(): Int
    abstract fun setPlacement(placement: String?)
    abstract fun load()
    abstract fun isReady(): Boolean
    open fun onBind(callback: Any?) {}
    /**
     * show and showInContainer throw IllegalStateException unless a subclass overrides them, so
     * call them only on wrappers that implement that display style.
     */
    open fun show(activity: FragmentActivity): Unit = throw IllegalStateException("child class must implement")
    open fun showInContainer(container: CardView): Boolean {
        throw IllegalStateException("child class must implement")
    }

    open fun onResume() {}
    open fun onPause() {}

    open fun onDestroy() {}

    fun reportAdValue(adValue: AdValue, adUnitId: String, adSource: String?) {
        // valueMicros counts millionths of the currency unit, so 1_500_000 becomes 1.5; converting
        // to Float can lose precision for very large amounts.
        val offset = adValue.valueMicros.toFloat() / 1_000_000
        val currencyCode: String = adValue.currencyCode
        val precisionType: Int = adValue.precisionType
        val accuracyType = when (precisionType) {
            AdValue.PrecisionType.ESTIMATED -> "estimated"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "publisher_provided"
            AdValue.PrecisionType.PRECISE -> "precise"
            else -> "unknown"
        }
        // Codes come from the subclass's getAdType; for example AppOpenAdWrapper returns 5, which
        // reports as open_ad, and unmapped codes report as unknown.
        val from = when (getAdType()) {
            0 -> "interstitial_ad"
            2 -> "reward_ad"
            1 -> "native_ad"
            4 -> "banner_ad"
            5 -> "open_ad"
            else -> "unknown"
        }
        if (AppHelpers.isAtLeastTwo(5)) {
            Log.w(
                "AdAdmob",
                "report adValue from ${from}, value: ${offset}, currency: ${currencyCode}, precisionType: ${accuracyType}, adNetwork: $adSource, "
            )
        }
        val wrapper =
            AdValueWrapper(offset, currencyCode, accuracyType, adSource, adUnitId)
        // Revenue is forwarded only when a tracker delegate is set, and is dropped otherwise.
        // onAdRevenuePaid runs in a coroutine on the callback's scope, so this method returns before
        // it finishes.
        AdEventTracker.delegate?.let { delegate ->
            delegate.scope.launch {
                delegate.onAdRevenuePaid(wrapper)
            }
        }
    }
}
