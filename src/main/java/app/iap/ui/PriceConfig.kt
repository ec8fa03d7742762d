package app.iap.ui

/**
 * The subscription page's plans: the three SKU ids the page offers and, per plan, the price and
 * free-trial days shown. The prices and trial days start from the page's defaults and are replaced
 * by the store's answer (IapActivity.bindSkuDetails); trial days are text, "0" meaning none.
 */
class PriceConfig {
    @JvmField
    val skuMonthVip = "monthly_player_app_vip"

    @JvmField
    val skuForeverVip = "yearly_player_app_premium_trial"

    @JvmField
    val skuMonthFirstVip = "monthly_player_app_vip_firstmonth"

    @JvmField
    var monthPrice = "$9.99"

    @JvmField
    var monthTrialDays = "0"

    @JvmField
    var foreverPrice = "$3.99"

    @JvmField
    var foreverTrialDays = "7"

    @JvmField
    var monthFirstPrice = "$0.99"

    @JvmField
    var monthFirstTrialDays = "0"
}
