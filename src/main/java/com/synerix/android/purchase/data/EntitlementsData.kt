/*
 * Wraps the JSON "entitlements" array as a nullable list of EntitlementsBean for Gson. Equality
 * and hashing are delegated to that list.
 */
package com.synerix.android.purchase.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
class EntitlementsData {

    @JsonName("entitlements")
    var entitlements: List<EntitlementsBean>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (EntitlementsData::class.java != other?.javaClass) return false

        other as EntitlementsData

        // List equality compares elements in order using EntitlementsBean.equals, so the same
        // entitlements in a different order are not equal.
        if (entitlements != other.entitlements) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0.
        return entitlements?.hashCode() ?: 0
    }


}
