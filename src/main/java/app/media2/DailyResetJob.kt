/*
 * Resets two daily counters once per calendar day. The last reset date is stored as a formatted
 * string and compared with today's date in the same format. A mismatch zeroes both counters, saves
 * today's date and raises a reset flag. The whole step is skipped when no preferences snapshot is
 * read or daily reset is disabled.
 */
package app.media2

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull
import app.prefs.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DailyResetJob(private val activity: Context) {
    suspend fun run() {
        val configAccessor = activity.dataStore.data
        val prefs = configAccessor.firstOrNull()

        // Daily reset is on by default: an absent dailyResetEnabled counts as true.
        if (prefs != null && prefs[PreferenceKeys.dailyResetEnabled.value] as Boolean? ?: true) {
            // With no date stored, the comparison with today always differs, so the first run
            // resets.
            val storedDate = prefs[PreferenceKeys.lastResetDate.value] as String? ?: ""
            val currentDate = run {
                val calendar = Calendar.getInstance()
                // Dates use the device's default time zone, so the day changes at local midnight.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                dateFormat.applyPattern("yyyy-MM-dd")
                dateFormat.format(calendar.time)
            }
            // Any difference counts, so a clock moved back a day also triggers a reset.
            if (storedDate != currentDate) {
                activity.putInt(PreferenceKeys.firstDailyCounter.value, 0)
                activity.putInt(PreferenceKeys.secondDailyCounter.value, 0)
                activity.putString(PreferenceKeys.lastResetDate.value, currentDate)
                activity.putBoolean(PreferenceKeys.dailyResetFlag.value, true)
            }
        }
    }
}
