package app.media2

import com.synerix.android.vidma.player.FirstActivity
import app.store.keys.CoroutineLauncher
import theme.download.ConfigRepository
import prefs.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DailyResetJob(private val activity: FirstActivity) {
    suspend fun run() {
        val configAccessor = getDataStore2(activity).data
        val prefs = ConfigRepository.fetchConfig(configAccessor)

        // Resetting stays on unless the flag is stored as false.
        if (prefs != null && prefs[PreferenceKeys.dailyResetEnabled.value] as Boolean? ?: true) {
            val storedDate = prefs[PreferenceKeys.lastResetDate.value] as String? ?: ""
            // The day changes at local midnight in the default time zone.
            val currentDate = run {
                val calendar = Calendar.getInstance()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                dateFormat.applyPattern("yyyy-MM-dd")
                dateFormat.format(calendar.time)
            }
            // Resets at most once per calendar day. A missing stored date never matches, so the
            // first run also clears both counters.
            if (storedDate != currentDate) {
                putInt(activity, PreferenceKeys.firstDailyCounter.value, 0)
                putInt(activity, PreferenceKeys.secondDailyCounter.value, 0)
                CoroutineLauncher.launch(dataStoreScope, null, PutStringCoroutine(activity, PreferenceKeys.lastResetDate.value, currentDate), 3)
                putBoolean(activity, PreferenceKeys.dailyResetFlag.value, true)
            }
        }
    }
}
