package app.home.ui

/**
 * Equality and hashCode cover both action and the nullable data.
 */
data class NavAction(
    val action: DownloadEventType,
    val data: NavData?
)
