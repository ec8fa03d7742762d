/*
 * Wraps one AdMob AdView as a banner for the ad layer. The constructor fixes the ad unit, the size
 * and an AdListenerCallback before any load. When no size is given, it computes an anchored
 * adaptive size from the screen width in dp. load() requests an ad unless one is already loading.
 * showInContainer() moves the same AdView into a fresh centering frame inside a CardView, and the
 * lifecycle methods forward pause, resume and destroy to the AdView. analyticsBundle carries the
 * unit id and, once set, the placement.
 */
package app.ads.admob

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import debug.DebugLog
import app.util3.AppHelpers

class AdmobBannerAd(val activity: Activity, val adUnitId: String, size: AdSize?) : AdWrapper() {
    val analyticsBundle = Bundle()
    val adView = AdView(activity)
    @JvmField
    var placement: String? = null
    var loaded = false

    override fun getAdType(): Int {
        return 4
    }

    init {
        analyticsBundle.putString("unit_id", adUnitId)
        adView.adUnitId = adUnitId
        var thisSize = size
        if (thisSize == null) {
            val wm = activity.windowManager
            val display = wm?.defaultDisplay
            val outMetrics = DisplayMetrics()
            display?.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            val density = outMetrics.density
            // Adaptive sizes take the width in dp, so pixels are divided by density: for example
            // 1080 px at density 2.75 gives 392.7, truncated to 392.
            val adWidth = (widthPixels / density).toInt()
            thisSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
        adView.setAdSize(thisSize)
        // Blocking descendant focus keeps the ad's inner views from taking keyboard or D-pad focus
        // away from the host screen.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        adView.adListener = AdListenerCallback(this, 0)
    }

    override fun showInContainer(container: CardView): Boolean {
        container.visibility = View.VISIBLE
        container.removeAllViews()
        val adView = this.adView
        // A View can have only one parent, so the AdView is detached from any earlier container
        // before it is added again; otherwise addView would throw IllegalStateException.
        if (adView.parent != null && adView.parent is ViewGroup) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // The WRAP_CONTENT frame with center gravity keeps the banner centered, while the frame
        // itself spans the container width.
        val adFrame = FrameLayout(container.context)
        adFrame.addView(adView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        ))
        container.addView(adFrame, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        return true
    }

    /**
     * Readiness is just the loaded flag, which starts false.
     */
    override fun isReady() = loaded

    override fun setPlacement(placement: String?) {
        this.placement = placement
        // A null placement leaves any earlier placement value in the bundle unchanged.
        if (placement != null) {
            analyticsBundle.putString("placement", placement)
        }
    }

    override fun onDestroy() {
        if (AppHelpers.isAtLeastTwo(5)) {
            DebugLog.logWithUnit(StringBuilder("onDestroy ").append(placement).append(' '), adUnitId, TAG)
        }
        adView.destroy()
    }

    override fun onPause() {
        if (AppHelpers.isAtLeastTwo(5)) {
            DebugLog.logWithUnit(StringBuilder("onPause ").append(placement).append(' '), adUnitId, TAG)
        }
        adView.pause()
    }

    override fun onResume() {
        if (AppHelpers.isAtLeastTwo(5)) {
            DebugLog.logWithUnit(StringBuilder("onResume ").append(placement).append(' '), adUnitId, TAG)
        }
        adView.resume()
    }

    override fun load() {
        // A request already in flight is only logged, so repeated calls never stack requests on
        // the same AdView.
        if (adView.isLoading) {
            val logEnabled = AppHelpers.isAtLeastTwo(5)
            if (logEnabled) DebugLog.logWithUnit(StringBuilder("isLoading ").append(placement).append(' '), adUnitId, TAG)
        } else {
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    companion object {
        const val TAG = "AdAdmobBanner"
    }
}
