/*
 * Holds one entitlement record read from JSON by Gson under snake_case keys. It derives three
 * states from expires_date_ms and payment_state compared with AppState's current time: valid, in
 * grace period, or on account hold. Equality and hashing cover all eight stored fields.
 */
package com.synerix.android.purchase.data

import androidx.annotation.Keep
import app.init.AppState
import com.google.gson.annotations.SerializedName as JsonName

@Keep
class EntitlementsBean() {

    /**
     * 订阅 id
     */
    @JsonName("entitlement_id")
    var entitlement_id: String? = null

    /**
     * 订阅到期时间
     */
    @JsonName("expires_date_ms")
    var expires_date_ms: Long = 0L

    /**
     * 系统购买时间
     */
    @JsonName("purchase_date_ms")
    var purchase_date_ms: Long = 0L

    /**
     * 购买的商品 id
     */
    @JsonName("product_identifier")
    var product_identifier: String? = null

    /**
     * 是否处于试用
     */
    @JsonName("is_in_trial_period")
    var is_in_trial_period: Boolean= false

    @JsonName("environment")
    var environment: String? = null

    /**
     * Stays -1 when the key is missing. Only the value 0 is tested by the states below.
     */
    @JsonName("payment_state")
    var payment_state: Int = -1

    /**
     * 是否自动续订 true 自动续订 false 非自动续订
     */
    @JsonName("auto_renew")
    var auto_renew: Boolean = false


    /**
     * An expiry of 0 counts as valid with no end date. Otherwise the expiry must be strictly later
     * than now, so an expiry equal to now is not valid.
     */
    val isValid: Boolean
        get() = expires_date_ms == 0L || expires_date_ms > AppState.getCurrentTimeMillis()

    /**
     * 处于宽限期
     */
    val isInGracePeriod: Boolean
        get() {
        if (expires_date_ms == 0L) return false
        // Uses >=, so at exactly the expiry time this is true while isValid is already false.
        return payment_state == 0 && expires_date_ms >= AppState.getCurrentTimeMillis()
    }


    /**
     * 处于支付账号等待中的状态
     */
    val isAccountHold: Boolean
        get() {
        if (expires_date_ms == 0L) return false
        // For a nonzero expiry with payment_state 0, exactly one of grace period and account hold
        // is true, split at the current time.
        return payment_state == 0 && expires_date_ms < AppState.getCurrentTimeMillis()
    }

    override fun toString(): String {
        return "EntitlementsBean(entitlement_id=$entitlement_id, expires_date_ms=$expires_date_ms, " +
                "purchase_date_ms=$purchase_date_ms, product_identifier=$product_identifier, " +
                "is_in_trial_period=$is_in_trial_period, environment=$environment, payment_state=$payment_state, " +
                "auto_renew=$auto_renew)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass never equals an EntitlementsBean.
        if (EntitlementsBean::class.java != other?.javaClass) return false

        other as EntitlementsBean

        if (entitlement_id != other.entitlement_id) return false
        if (expires_date_ms != other.expires_date_ms) return false
        if (purchase_date_ms != other.purchase_date_ms) return false
        if (product_identifier != other.product_identifier) return false
        if (is_in_trial_period != other.is_in_trial_period) return false
        if (environment != other.environment) return false
        if (payment_state != other.payment_state) return false
        if (auto_renew != other.auto_renew) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null id. The same applies to environment below.
        var result = entitlement_id.hashCode()
        result = 31 * result + expires_date_ms.hashCode()
        result = 31 * result + purchase_date_ms.hashCode()
        result = 31 * result + (product_identifier?.hashCode() ?: 0)
        result = 31 * result + is_in_trial_period.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + payment_state.hashCode()
        result = 31 * result + auto_renew.hashCode()
        return result
    }


}
