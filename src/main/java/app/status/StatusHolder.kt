package app.status

import androidx.lifecycle.MutableLiveData

/**
 * Subscription-offer status shared with the settings screen: each new value makes SettingActivity
 * re-evaluate which promotion (sale banner, plain banner or the subscription entry) it shows.
 */
object StatusHolder {
    @JvmField
    val statusLiveData = MutableLiveData<Int>()
}
