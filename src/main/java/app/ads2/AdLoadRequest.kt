package app.ads2

import android.content.Context

/**
 * One ad-loading request: the app context and the placements whose ads are to be loaded.
 */
class AdLoadRequest(val context: Context, val placements: List<String>) {

    // Loads every ad registered for the placements; a wrapper already loading or loaded ignores it.
    fun triggerPendingAds() {
        for (placement in placements) {
            AdFactory.adsByPlacement[placement]?.forEach { it.load() }
        }
    }
}
