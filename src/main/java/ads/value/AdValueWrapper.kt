/*
 * Value holder for an ad amount with its currency, precision type, optional network and unit id.
 * Equality comes from the data class, while hashCode and toString are written by hand and both add
 * a fixed "admob" platform label that is not a field.
 */
package ads.value

data class AdValueWrapper(
    val adValue: Float,
    val currency: String,
    val preciseType: String,
    val adNetwork: String?,
    val adUnitId: String
) {
    // The fixed platform name "admob" is the first part of the hash
    override fun hashCode(): Int {
        var result = "admob".hashCode()
        // Fields are folded in declaration order with multiplier 31, and a null adNetwork adds 0.
        result = 31 * result + adValue.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + preciseType.hashCode()
        result = 31 * result + (adNetwork?.hashCode() ?: 0)
        result = 31 * result + adUnitId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdValueWrapper(" +
                "adPlatform=adm" +
                "ob, adValue=$adValue, currency=$currency" +
                ", preciseType=$preciseType, adNetwork=$adNetwork" +
                ", adUnitId=$adUnitId" +
                ')'
    }
}
