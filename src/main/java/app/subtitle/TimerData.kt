/*
 * A named timer option carrying a Long value and a mutable selection flag.
 */
package app.subtitle

data class TimerData(val name: String, var isSelected: Boolean, val value: Long)
