/*
 * Adds each reported ad's revenue to a running total kept in DataStore and checks that total
 * against a threshold read from remote config. It reads one preferences snapshot, resolves the
 * threshold, and logs a per-ad event that carries the new total. Below the threshold the total is
 * saved for the next ad. At or above it, the total is reset to zero and a single crossing event
 * records the value that reached it.
 */
package app.media2

import ads.value.AdValueWrapper
import android.util.Log
import com.synerix.android.vidma.player.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util3.AppHelpers
import org.json.JSONObject
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import androidx.datastore.preferences.core.edit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.firstOrNull
import app.tls.AppHelper

class AdValueThresholdJob(private val app: App, private val adValueState: AdValueWrapper) {
    suspend fun run() {
        val dataFlow = app.dataStore.data
        // When the DataStore flow completes without emitting, nothing is logged or stored.
        val configFetcher = dataFlow.firstOrNull() ?: return
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val thresholdJson = remoteConfig.getString("ad_value_threshold")
        // An empty string gives 0.1. JSON without "value_threshold" also gives 0.1 through
        // optDouble's default, and unparseable JSON is reported to Crashlytics and gives 0.1. For
        // example, {"value_threshold":0.5} yields 0.5f.
        val threshold = if (thresholdJson.isEmpty()) 0.1f else {
            try {
                val jsonObj = JSONObject(thresholdJson)
                jsonObj.optDouble("value_threshold", 0.1).toFloat()
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                0.1f
            }
        }
        // A missing stored total counts as 0. For example, a stored 0.07 plus an ad value of 0.04
        // gives 0.11.
        val accumulatedValue = ((configFetcher[PreferenceKeys.adValueAccumulated.value] as Float?)?.toFloat() ?: 0.0f) + adValueState.adValue
        com.bumptech.glide.AppUtils.logEventWithBuilder("ad_value") { putFloat("value", adValueState.adValue); putString("currency", adValueState.currency); putString("precise_type", adValueState.preciseType); putString("ad_network", adValueState.adNetwork); putString("ad_unit_id", adValueState.adUnitId); putFloat("accumulated", accumulatedValue) }
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("admob", "adValueAccumulated: " + accumulatedValue + ", adValueThreshold: " + threshold)
        }
        // Written as a negated >= so that a NaN total takes the storing branch. With a total of
        // 0.11 and a threshold of 0.1 the code resets instead.
        if (!(accumulatedValue >= threshold)) {
            try {
                app.dataStore.edit { it[PreferenceKeys.adValueAccumulated.value] = accumulatedValue }
            } catch (e: Throwable) {
                AppHelper.wrapFailure(e)
            }
        } else {
            try {
                // A failed reset is passed to wrapFailure, and the crossing event below is still
                // logged.
                app.dataStore.edit { it[PreferenceKeys.adValueAccumulated.value] = 0.0f }
            } catch (e2: Throwable) {
                AppHelper.wrapFailure(e2)
            }
            com.bumptech.glide.AppUtils.logEventWithBuilder("value_1day") { putFloat("value", accumulatedValue); putFloat("threshold", threshold) }
        }
    }
}
