/*
 * Each has* method reads an entitlement flag from SharedPreferences and, as a side effect, reloads
 * that entitlement's cached SKU field. Each set* method first calls its has* method so the cached
 * SKU is fresh, then writes flag and SKU only when either differs, and pushes the new flag to the
 * matching LiveData. Export also needs a positive one-time count, which setExportEntitlement seeds
 * to 1 when absent.
 */
package entitlement

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * Keeps each entitlement as a flag plus its SKU in SharedPreferences and mirrors the flag into a
 * MutableLiveData.
 */
class EntitlementStore(val preferences: SharedPreferences) {

    /**
     * Seeded from preferences at construction; within this class only the matching set* method
     * updates each one afterwards.
     */
    val basicEntitlementLive = MutableLiveData(hasBasicEntitlement())
    val premiumEntitlementLive = MutableLiveData(hasPremiumEntitlement())
    val premiumWithAdsLive = MutableLiveData(hasPremiumWithAdsEntitlement())
    val musicEntitlementLive = MutableLiveData(hasMusicEntitlement())
    val premiumAndMusicLive = MutableLiveData(hasPremiumAndMusicEntitlement())
    val exportEntitlementLive = MutableLiveData(hasExportEntitlement())

    /**
     * These initializers run after the LiveData ones above, so the SKUs that those has* calls
     * loaded are overwritten with empty strings; each cache is reloaded only by the next has* or
     * set* call.
     */
    var basicEntitlementSku: String? = ""
    var premiumEntitlementSku: String? = ""
    var premiumWithAdsSku: String? = ""
    var musicEntitlementSku: String? = ""
    var exportEntitlementSku: String? = ""
    var premiumAndMusicSku: String? = ""

    fun hasBasicEntitlement(): Boolean {
        val result = preferences.getBoolean(PREF_HAS_BASIC_ENTITLEMENT, false)
        // Null when no SKU was stored.
        basicEntitlementSku = preferences.getString(PREF_BASIC_ENTITLEMENT_SKU, null)
        return result
    }

    fun hasPremiumEntitlement(): Boolean {
        val result = preferences.getBoolean(PREF_HAS_ENTITLEMENT, false)
        premiumEntitlementSku = preferences.getString(PREF_PREMIUM_ENTITLEMENT_SKU, null)
        return result
    }

    fun hasPremiumWithAdsEntitlement(): Boolean {
        val result = preferences.getBoolean(PREF_HAS_PREMIUM_WITH_ADS_ENTITLEMENT, false)
        premiumWithAdsSku = preferences.getString(PREF_PREMIUM_WITH_ADS_ENTITLEMENT_SKU, null)
        return result
    }

    fun hasMusicEntitlement(): Boolean {
        val result = preferences.getBoolean(PREF_HAS_MUSIC_ENTITLEMENT, false)
        musicEntitlementSku = preferences.getString(PREF_MUSIC_ENTITLEMENT_SKU, null)
        return result
    }

    fun hasPremiumAndMusicEntitlement(): Boolean {
        val result = preferences.getBoolean(PREF_HAS_PREMIUM_AND_MUSIC_ENTITLEMENT, false)
        premiumAndMusicSku = preferences.getString(PREF_PREMIUM_AND_MUSIC_ENTITLEMENT_SKU, null)
        return result
    }

    fun hasExportEntitlement(): Boolean {
        // -1 marks a count never written, which, like 0, fails the check below, so export needs
        // both the flag and a positive count.
        val oldCount = preferences.getInt(PREF_EXPORT_ONE_TIME_ENTITLEMENT_COUNT, -1)
        val result =
            preferences.getBoolean(PREF_HAS_EXPORT_ENTITLEMENT, false) && oldCount > 0
        exportEntitlementSku = preferences.getString(PREF_EXPORT_ONE_TIME_ENTITLEMENT_SKU, null)
        return result
    }

    fun setBasicEntitlement(sku: String?, enabled: Boolean) {
        // Calling hasBasicEntitlement here refreshes basicEntitlementSku before the comparison, so
        // an unchanged flag and SKU write nothing and leave the LiveData quiet.
        if (hasBasicEntitlement() != enabled || sku != basicEntitlementSku) {
            basicEntitlementSku = sku
            // apply() updates the in-memory preferences at once and saves to disk in the
            // background.
            preferences.edit()
                .putBoolean(PREF_HAS_BASIC_ENTITLEMENT, enabled)
                .putString(PREF_BASIC_ENTITLEMENT_SKU, sku)
                .apply()
            // LiveData.setValue must run on the main thread, so each set* method must be called
            // there.
            basicEntitlementLive.setValue(enabled)
        }
    }

    fun setPremiumEntitlement(sku: String?, enabled: Boolean) {
        if (hasPremiumEntitlement() != enabled || sku != premiumEntitlementSku) {
            premiumEntitlementSku = sku
            preferences.edit()
                .putBoolean(PREF_HAS_ENTITLEMENT, enabled)
                .putString(PREF_PREMIUM_ENTITLEMENT_SKU, sku)
                .apply()
            premiumEntitlementLive.setValue(enabled)
        }
    }

    fun setPremiumWithAdsEntitlement(sku: String?, enabled: Boolean) {
        if (hasPremiumWithAdsEntitlement() != enabled || sku != premiumWithAdsSku) {
            premiumWithAdsSku = sku
            preferences.edit()
                .putBoolean(PREF_HAS_PREMIUM_WITH_ADS_ENTITLEMENT, enabled)
                .putString(PREF_PREMIUM_WITH_ADS_ENTITLEMENT_SKU, sku)
                .apply()
            premiumWithAdsLive.setValue(enabled)
        }
    }

    fun setMusicEntitlement(sku: String?, enabled: Boolean) {
        if (hasMusicEntitlement() != enabled || sku != musicEntitlementSku) {
            musicEntitlementSku = sku
            preferences.edit()
                .putBoolean(PREF_HAS_MUSIC_ENTITLEMENT, enabled)
                .putString(PREF_MUSIC_ENTITLEMENT_SKU, sku)
                .apply()
            musicEntitlementLive.setValue(enabled)
        }
    }

    fun setPremiumAndMusicEntitlement(sku: String?, enabled: Boolean) {
        if (hasPremiumAndMusicEntitlement() != enabled || sku != premiumAndMusicSku) {
            premiumAndMusicSku = sku
            preferences.edit()
                .putBoolean(PREF_HAS_PREMIUM_AND_MUSIC_ENTITLEMENT, enabled)
                .putString(PREF_PREMIUM_AND_MUSIC_ENTITLEMENT_SKU, sku)
                .apply()
            premiumAndMusicLive.setValue(enabled)
        }
    }

    fun setExportEntitlement(sku: String?, enabled: Boolean) {
        var isInitialized: Boolean
        // Export's has* result folds in the count, so enabling with a stored count of 0 never
        // matches and rewrites the flag and SKU on every call while still posting false.
        if (hasExportEntitlement() != enabled || sku != exportEntitlementSku) {
            exportEntitlementSku = sku
            var entitlementCount =
                preferences.getInt(PREF_EXPORT_ONE_TIME_ENTITLEMENT_COUNT, -1)
            // Example: on fresh preferences the count reads -1, is saved as 1, and enabling then
            // posts true.
            if (entitlementCount < 0) {
                // 缺省值为正数
                preferences.edit().putInt(PREF_EXPORT_ONE_TIME_ENTITLEMENT_COUNT, 1).apply()
                entitlementCount = 1
            }
            preferences.edit()
                .putBoolean(PREF_HAS_EXPORT_ENTITLEMENT, enabled)
                .putString(PREF_EXPORT_ONE_TIME_ENTITLEMENT_SKU, sku)
                .apply()
            // Mirrors hasExportEntitlement: enabled alone is not enough, because the count must
            // also be above zero.
            isInitialized = enabled && entitlementCount > 0
            exportEntitlementLive.setValue(isInitialized)
        }
    }

    /**
     * Renaming a key stops reading values stored under the old one; the premium flag lives under
     * the unprefixed "has_entitlement".
     */
    companion object {

        private const val PREF_HAS_ENTITLEMENT = "has_entitlement"
        private const val PREF_PREMIUM_ENTITLEMENT_SKU = "premium_entitlement_sku"

        private const val PREF_HAS_BASIC_ENTITLEMENT = "has_basic_entitlement"
        private const val PREF_BASIC_ENTITLEMENT_SKU = "basic_entitlement_sku"

        private const val PREF_HAS_PREMIUM_WITH_ADS_ENTITLEMENT = "has_premium_with_ads_entitlement"
        private const val PREF_PREMIUM_WITH_ADS_ENTITLEMENT_SKU = "premium_with_ads_entitlement_sku"

        private const val PREF_MUSIC_ENTITLEMENT_SKU = "music_entitlement_sku"
        private const val PREF_HAS_MUSIC_ENTITLEMENT = "has_music_entitlement"

        private const val PREF_HAS_EXPORT_ENTITLEMENT = "has_export_entitlement"
        private const val PREF_EXPORT_ONE_TIME_ENTITLEMENT_SKU = "export_one_time_entitlement_sku"
        private const val PREF_EXPORT_ONE_TIME_ENTITLEMENT_COUNT =
            "export_one_time_entitlement_count"

        private const val PREF_HAS_PREMIUM_AND_MUSIC_ENTITLEMENT =
            "has_premium_and_music_entitlement"
        private const val PREF_PREMIUM_AND_MUSIC_ENTITLEMENT_SKU =
            "premium_and_music_entitlement_sku"

    }
}
