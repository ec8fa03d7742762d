/*
 * Shows a Mintegral splash app-open ad on top of the base mediation app-open ad class. showAd only
 * works with an Activity context and a splashHolder the base class has already filled. It adds a
 * new RelativeLayout to the activity's content view, then passes that layout and bidToken to the
 * MBSplashHandler held in splashHolder.
 */
package app.ads.appopen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.mediation.BaseAppOpenAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class MintegralAppOpenAd(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : BaseAppOpenAd(
    mediationAppOpenAdConfiguration,
    mediationAdLoadCallback
) {
    /**
     * JvmField makes this a plain Java field. It stays null unless something assigns it, and it is
     * passed as is to MBSplashHandler.show.
     */
    @JvmField
    var bidToken: String? = null

    /**
     * The cast throws ClassCastException for any Context that is not an Activity. When
     * splashHolder is null, nothing is added or shown.
     */
    override fun showAd(context: Context) {
        (context as Activity).apply {
            if (splashHolder != null) {
                val container = RelativeLayout(context)
                // Each call adds a fresh container as the last child of the content view, so
                // repeated calls stack extra containers.
                window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(container)
                (splashHolder?.handler as MBSplashHandler?)?.show(container, bidToken)
            }
        }
    }
}
