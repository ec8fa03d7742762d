package time

/**
 * Store period texts (ISO 8601, as Play Billing gives a free trial: "P3D", "P1W", "P1M", "P1Y")
 * read as a number of days.
 */
object TimeUtil {
    /**
     * The trial's days as text: "P1W" gives "7", "P1M" "30", "P1Y" "365"; no or an unreadable
     * period gives "0".
     */
    @JvmStatic
    fun convertPeriodToTrialDays(period: String?): String {
        val match = Regex("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$").find(period?.trim().orEmpty())
            ?: return "0"
        val (years, months, weeks, days) = match.destructured
        val total = (years.toIntOrNull() ?: 0) * 365 + (months.toIntOrNull() ?: 0) * 30 +
            (weeks.toIntOrNull() ?: 0) * 7 + (days.toIntOrNull() ?: 0)
        return total.toString()
    }
}
