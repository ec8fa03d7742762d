/*
 * Ties ads picked for an activity to its lifecycle. The observer registers itself on construction
 * and forwards pause and resume to currentAd. On destroy it detaches listeners, destroys currentAd
 * and unregisters.
 */
package app.ads2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.admob.AdWrapper

class AdLifecycleObserver(
    val activity: FragmentActivity,
    val placements: List<String>,
    val allowedNetworks: List<Int>?,
) : LifecycleEventObserver {
    val blockedNetworks: List<Int>? = null
    val networkCodesA: List<String>? = null

    val networkCodesB: List<String>? = null
    /**
     * A fresh object for each observer. On destroy, only ads whose listener is this object lose
     * it, so ads held by other observers of the same placements keep theirs.
     */
    val adLock = Any()
    var currentAd: AdWrapper? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                currentAd?.onPause()
            }
            Lifecycle.Event.ON_RESUME -> {
                currentAd?.onResume()
            }
            Lifecycle.Event.ON_DESTROY -> {
                if (placements.isNotEmpty()) {
                    // 判断不为空
                    for (placement in placements) {
                        // 清除监听
                        AdFactory.adsByPlacement[placement]?.filter { it.listener == adLock }
                            ?.forEach {
                                it.listener = null
                            }
                    }
                }
                val ad = currentAd
                if (ad != null) {
                    ad.listener = null
                    ad.onDestroy()
                }
                // Dropping currentAd leaves nothing to forward, and removing the observer ends
                // further callbacks.
                currentAd = null
                activity.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
