package app.ads3

import androidx.lifecycle.MutableLiveData
import java.util.Locale

/**
 * The player's sleep timer: the running [AdCountdownTimer], the time it was set for, and the
 * remaining milliseconds it publishes on each tick (0 when it runs out, -1 while none is set).
 */
object AdTimerState {
    @JvmField
    val remainingMillis = MutableLiveData(-1L)

    @JvmField
    var timer: AdCountdownTimer? = null

    // The published remaining time never exceeds this (the chosen duration).
    @JvmField
    var maxMillis = Long.MAX_VALUE

    /** A timer is counting down. */
    @JvmStatic
    fun isActive(): Boolean = timer != null

    /** Remaining time as "mm:ss", or "h:mm:ss" from one hour up. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
