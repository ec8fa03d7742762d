package app.media2

import ads.value.AdValueWrapper
import android.util.Log
import com.synerix.android.vidma.player.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import theme.download.ConfigRepository
import app.util3.AppHelpers
import org.json.JSONObject
import prefs.*
import remoteconfig.RemoteConfig
import app.tls.AppHelper
import results.withContext
import text.StringUtils

class AdValueThresholdJob(private val app: App, private val adValueState: AdValueWrapper) {
    suspend fun run() {
        val dataFlow = getDataStore2(app).data
        // Without stored preferences nothing is added to the total or reported.
        val configFetcher = ConfigRepository.fetchConfig(dataFlow) ?: return
        val remoteConfig = RemoteConfig.getInstance()
        val thresholdJson = remoteConfig.getString("ad_value_threshold")
        // The threshold falls back to 0.1 when the remote string is empty, is not valid JSON (the
        // error is sent to Crashlytics), or has no "value_threshold".
        val threshold = if (StringUtils.isEmptyText(thresholdJson)) 0.1f else {
            try {
                val jsonObj = JSONObject(thresholdJson)
                jsonObj.optDouble("value_threshold", 0.1).toFloat()
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                0.1f
            }
        }
        // Adds this ad's value to the stored running total. A missing total counts as 0, e.g. 0.04
        // stored + 0.03 = 0.07.
        val accumulatedValue = ((configFetcher[PreferenceKeys.adValueAccumulated.value] as Float?)?.toFloat() ?: 0.0f) + adValueState.adValue
        com.bumptech.glide.AppUtils.logEventWithBuilder("ad_value", AdValueEvent(adValueState, accumulatedValue))
        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("admob", "adValueAccumulated: " + accumulatedValue + ", adValueThreshold: " + threshold)
        }
        // Below the threshold only the new total is saved. E.g. 0.07 < 0.1 is stored; then 0.07 +
        // 0.05 = 0.12 reaches it and "value_1day" is sent instead.
        if (!(accumulatedValue >= threshold)) {
            try {
                withContext(getDataStore2(app), AccumulatedValueJob(accumulatedValue))
            } catch (e: Throwable) {
                AppHelper.wrapFailure(e)
            }
        } else {
            try {
                withContext(getDataStore2(app), ThresholdCheckJob(2))
            } catch (e2: Throwable) {
                AppHelper.wrapFailure(e2)
            }
            com.bumptech.glide.AppUtils.logEventWithBuilder("value_1day", Value1DayEvent(threshold, accumulatedValue))
        }
    }
}
