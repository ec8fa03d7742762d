/*
 * Sorts each app launch by how long it comes after the first recorded launch. On the first launch
 * it stores the current time and a handled flag, and marks the session as a new-user activation.
 * Later launches log one elapsed-time bucket event. The generic launch event is logged every time,
 * even when no preferences could be read.
 */
package app.media2

import android.content.Context
import app.analytics.EventTagLambda
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.flow.firstOrNull
import app.prefs.*

class AppLaunchTracker(private val activity: Context) {
    suspend fun run() {
        val configAccessor = activity.dataStore.data
        val prefs = configAccessor.firstOrNull()

        if (prefs != null) {
            // The handled flag is stored only on the first launch, so it is false (auto-play off)
            // until that launch has run once.
            GlobalConfig.isAutoPlayEnabled = prefs[PreferenceKeys.firstLaunchHandled.value] as Boolean? ?: false
            val lastActivationTime = prefs[PreferenceKeys.firstLaunchTime.value] as Long? ?: 0L
            val now = System.currentTimeMillis()
            // diff equals now only when the stored time is absent and defaults to 0.
            val diff = now - lastActivationTime

            // No launch time stored yet: this is the first launch
            if (diff == now) {
                GlobalConfig.isAutoPlayEnabled = false
                GlobalConfig.isNewUserActivation = true
                AppUtils.logEvent("vp_1_1_activp0hours")
                activity.putLong(PreferenceKeys.firstLaunchTime.value, now)
                activity.putBoolean(PreferenceKeys.firstLaunchHandled.value, true)
            } else {
                // The buckets are 12, 24, 48 and 72 hours in milliseconds. For example, a diff of
                // 108000000 ms (30 h) logs the 48-hour event. Past 72 hours no bucket event is
                // logged, and a negative diff from a clock set backwards lands in the 12-hour
                // bucket.
                if (diff <= 43200000) {
                    AppUtils.logEvent("vp_1_1_activp12hours")
                } else if (diff <= 86400000) {
                    AppUtils.logEvent("vp_1_1_activp24hours")
                } else if (diff <= 172800000) {
                    AppUtils.logEvent("vp_1_1_activp48hours")
                } else if (diff <= 259200000) {
                    AppUtils.logEvent("vp_1_1_activp72hours")
                }
            }
        }

        AppUtils.logEventWithBuilder("vp_1_1_app_launch", EventTagLambda(3))
    }
}
