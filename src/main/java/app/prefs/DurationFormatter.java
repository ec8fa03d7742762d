/*
 * Formats a millisecond duration as MM:SS below one hour and as HH:MM:SS from one hour up,
 * zero-padding each field with padZero.
 */
package app.prefs;


public final class DurationFormatter {
    public static final String formatDuration(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        // Any value under one second, or zero or negative, gives "00:00".
        if (totalSeconds <= 0) {
            return "00:00";
        }
        long totalMinutes = totalSeconds / 60;
        if (totalMinutes < 60) {
            long remainingSeconds = totalSeconds % 60;
            return padZero(totalMinutes) + ":" + padZero(remainingSeconds);
        } else {
            long hours = totalMinutes / 60;
            // Durations of 100 hours or more are capped. For example, 3725000 ms gives 3725 s and
            // 62 min, so 1 h, 2 min and 5 s, formatted as "01:02:05".
            if (hours > 99) {
                return "99:59:59";
            }
            long remainingMinutes = totalMinutes % 60;
            long remainingSeconds = totalSeconds - (hours * 3600) - (remainingMinutes * 60);
            return padZero(hours) + ":" + padZero(remainingMinutes) + ":" + padZero(remainingSeconds);
        }
    }

    public static String padZero(long number) {
        String prefix = (0 <= number && number < 10) ? "0" : "";
        return prefix + number;
    }
}
