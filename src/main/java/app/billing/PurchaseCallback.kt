package app.billing

import android.view.View
import androidx.lifecycle.J_2
import app.billing2.BillingConfigManager
import cache.DiskCache
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.data.EntitlementsBean
import concurrent.PermitGate
import store.FileDataStore
import store.FinalState
import text.TextMatcher

// Each kind is a separate callback; target holds the object it works on.
class PurchaseCallback(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 is true when any bean in the target list has the same product_identifier as
            // arg.
            0 -> {
                val bean = arg as EntitlementsBean
                val override = target as ArrayList<*>
                override.any { (it as EntitlementsBean).product_identifier == bean.product_identifier }
            }
            1 -> {
                (target as PermitGate).release()
                Unit
            }
            2 -> {
                val layout = arg as View
                (target as (View) -> Any?).invoke(layout)
                Unit
            }
            3 -> {
                val msg = arg as String
                TextMatcher.matches(target as String, msg, false, false)
            }
            4 -> {
                (target as DiskCache).hasJournalErrors = true
                Unit
            }
            5 -> {
                (target as J_2<Any?>).l(arg)
                Unit
            }
            6 -> {
                val error = arg as Throwable?
                error?.let { (target as FileDataStore).downstreamFlow.h(FinalState(it)) }
                // The file is removed from activeFiles under the shared lock even when the error
                // is null; an error is first emitted as a FinalState.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove((target as FileDataStore).file().absolutePath)
                }
                Unit
            }
            else -> (arg as Purchase).b() == (target as BillingConfigManager).targetSkus
        }
    }
}
