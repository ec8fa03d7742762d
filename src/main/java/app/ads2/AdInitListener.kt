/*
 * Bridges the AdMob initialization callback to a coroutine: onInitializationComplete resumes the
 * continuation that AdLoadWrapper.load suspends on.
 */
package app.ads2

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdInitListener(private val continuation: Continuation<InitializationStatus>) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        continuation.resume(status)
    }
}
