package app.prefs

/** A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour up. */
fun Long.durationPattern(): String = DurationFormatter.formatDuration(this)
