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


// Library internals merged into PurchaseCallback (a permit gate, okhttp text matching, the
// DiskLruCache journal flag, DataStore file clean-up): not built, the served libraries are used.
// Moved here unchanged from PurchaseCallback.kt.

            1 -> {
                (target as PermitGate).release()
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
