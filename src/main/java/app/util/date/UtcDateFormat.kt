/*
 * Holds three lazily created SimpleDateFormat instances and formats dates in UTC.
 */
@file:Suppress("UNCHECKED_CAST")

package app.util.date

import app.prineren.ViewUtilsBase
import app.player.ui2.LazyValueFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object UtcDateFormat {
    val longFormat: Lazy<SimpleDateFormat> = ViewUtilsBase.newLazy(LazyValueFactory(5)) as Lazy<SimpleDateFormat>
    val shortFormat: Lazy<SimpleDateFormat> = ViewUtilsBase.newLazy(LazyValueFactory(6)) as Lazy<SimpleDateFormat>
    val timeFormat: Lazy<SimpleDateFormat> = ViewUtilsBase.newLazy(LazyValueFactory(7)) as Lazy<SimpleDateFormat>

    /**
     * Builds a fresh formatter on each call, using the default locale and a UTC time zone, so no
     * formatter instance is shared between calls.
     */
    fun formatUtc(pattern: String, date: Date): String {
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }
}
