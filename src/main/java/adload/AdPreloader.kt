package adload

import android.app.Activity
import app.ads2.AdFactory

/**
 * Loads the ads of the given placements ahead of their show; ads already loaded are reloaded only
 * when force is set.
 */
object AdPreloader {
    @JvmStatic
    fun preload(activity: Activity, placements: List<String>?, force: Boolean) {
        placements ?: return
        for (placement in placements) {
            val ads = AdFactory.adsByPlacement[placement] ?: continue
            for (ad in ads) {
                if (force || !ad.isReady()) {
                    ad.load()
                }
            }
        }
    }
}
