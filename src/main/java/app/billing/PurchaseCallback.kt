/*
 * Wraps unrelated callbacks in one function type, chosen by kind. Kind 0 tests whether a bean's
 * product identifier appears in a list of beans, and 2 passes a view to a wrapped function. Kind 5
 * sets a LiveData value, and any other kind compares a purchase's skus with the config's extras.
 */
package app.billing

import androidx.lifecycle.MutableLiveData
import android.view.View
import app.billing2.BillingConfigManager
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.data.EntitlementsBean

// Each kind is a separate callback; target holds the object it works on.
class PurchaseCallback(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val bean = arg as EntitlementsBean
                val override = target as ArrayList<*>
                override.any { (it as EntitlementsBean).product_identifier == bean.product_identifier }
            }
            2 -> {
                val layout = arg as View
                (target as (View) -> Any?).invoke(layout)
                Unit
            }
            5 -> {
                (target as MutableLiveData<Any?>).value = arg
                Unit
            }
            else -> (arg as Purchase).skus == (target as BillingConfigManager).extras
        }
    }
}
