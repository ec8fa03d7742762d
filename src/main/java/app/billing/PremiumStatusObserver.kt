/*
 * Keeps an EntitlementStore in step with a LiveData list of entitlement beans: each setValue first
 * maps the list onto six entitlement slots in the store and then publishes the list to observers.
 * Each slot gets a flag saying whether any bean carried its entitlement id. It also gets the first
 * non-blank product identifier seen for that id, if there is one.
 */
package app.billing

import androidx.lifecycle.MutableLiveData
import com.synerix.android.purchase.data.EntitlementsBean
import entitlement.EntitlementStore

class PremiumStatusObserver(
    val entitlementSnapshot: EntitlementStore
) :
    MutableLiveData<List<EntitlementsBean>>() {

    /**
     * The store is updated before super.setValue, so observers notified during that call already
     * see the matching store state.
     */
    override fun setValue(entitlements: List<EntitlementsBean>?) {
        updateEntitlements(entitlements)
        super.setValue(entitlements)
    }

    fun updateEntitlements(entitlements: List<EntitlementsBean>?) {
        // A null or empty list clears all six slots with a null id and false.
        if (entitlements.isNullOrEmpty()) {
            entitlementSnapshot.setBasicEntitlement(null, false)
            entitlementSnapshot.setPremiumEntitlement(null, false)
            entitlementSnapshot.setPremiumWithAdsEntitlement(null, false)
            entitlementSnapshot.setMusicEntitlement(null, false)
            entitlementSnapshot.setPremiumAndMusicEntitlement(null, false)
            entitlementSnapshot.setExportEntitlement(null, false)

        } else {
            var isBasicEntitlement = false
            var isPremiumEntitlement = false
            var isPremiumWithAdsEntitlement = false
            var isMusicEntitlement = false
            var isPremiumAndMusicEntitlement = false
            var isExportEntitlement = false

            var basicId: String? = null
            var premiumId: String? = null
            var premiumWithAdsId: String? = null
            var musicId: String? = null
            var premiumAndMusicId: String? = null
            var exportId: String? = null
            // Matching on entitlement_id ignores case, and beans whose id is null or not
            // recognised are skipped. For example, beans (premium, "a") and (PREMIUM, "b") give
            // premium id "a" and flag true, and the other five slots get null and false.
            entitlements.forEach {
                if (it.entitlement_id?.equals("premium", ignoreCase = true) == true) {
                    // The id is only set while it is still null or blank, so a later duplicate
                    // cannot replace an id already found; the same holds in every branch.
                    if (premiumId.isNullOrBlank()) {
                        premiumId = it.product_identifier
                    }
                    isPremiumEntitlement = true
                } else if (it.entitlement_id?.equals("premium_with_ads", ignoreCase = true) == true) {
                    if (premiumWithAdsId.isNullOrBlank()) {
                        premiumWithAdsId = it.product_identifier
                    }
                    isPremiumWithAdsEntitlement = true
                } else if (it.entitlement_id?.equals("ad_removal", ignoreCase = true) == true) {
                    if (basicId.isNullOrBlank()) {
                        basicId = it.product_identifier
                    }
                    isBasicEntitlement = true
                } else if (it.entitlement_id?.equals("music", ignoreCase = true) == true) {
                    if (musicId.isNullOrBlank()) {
                        musicId = it.product_identifier
                    }
                    isMusicEntitlement = true
                } else if (it.entitlement_id?.equals("premium_and_music", ignoreCase = true) == true) {
                    if (premiumAndMusicId.isNullOrBlank()) {
                        premiumAndMusicId = it.product_identifier
                    }
                    isPremiumAndMusicEntitlement = true
                } else if (it.entitlement_id?.equals("export_one_time", ignoreCase = true) == true) {
                    if (exportId.isNullOrBlank()) {
                        exportId = it.product_identifier
                    }
                    isExportEntitlement = true
                }
            }
            // All six setters run for every non-empty list, so a slot missing from the list is
            // reset to null and false.
            entitlementSnapshot.setBasicEntitlement(basicId, isBasicEntitlement)
            entitlementSnapshot.setPremiumEntitlement(premiumId, isPremiumEntitlement)
            entitlementSnapshot.setPremiumWithAdsEntitlement(
                premiumWithAdsId,
                isPremiumWithAdsEntitlement
            )
            entitlementSnapshot.setMusicEntitlement(musicId, isMusicEntitlement)
            entitlementSnapshot.setPremiumAndMusicEntitlement(
                premiumAndMusicId,
                isPremiumAndMusicEntitlement
            )
            entitlementSnapshot.setExportEntitlement(exportId, isExportEntitlement)
        }
    }
}
