/*
 * Asks Google's User Messaging Platform to refresh consent information and publishes canRequestAds
 * through consentState. The same value is posted whether the update succeeds or fails.
 */
package app.consent

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.lang.ref.WeakReference

object ConsentManager {
    var retryCount = 0
    /**
     * Starts as false until the first update callback posts a result.
     */
    val consentState = MutableLiveData(false)
    val consentEvents = MutableLiveData<Any?>()

    /**
     * Returns null if the activity has already been collected. Otherwise it returns the
     * ConsentInformation at once, before the update callbacks have run.
     */
    fun requestConsentInfo(reference: WeakReference<Activity>): ConsentInformation? {
        val activity = reference.get() ?: return null
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)
        val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        // postValue is used because it may be called from any thread and delivers the value on the
        // main thread.
        consentInformation.requestConsentInfoUpdate(
            activity, parameters,
            { consentState.postValue(consentInformation.canRequestAds()) },
            { error ->
                Log.w("ConsentManager", "consent info update failed: ${error?.message}")
                // On failure, canRequestAds still reflects whatever consent was stored earlier, so
                // observers always get an answer.
                consentState.postValue(consentInformation.canRequestAds())
            }
        )
        return consentInformation
    }
}
