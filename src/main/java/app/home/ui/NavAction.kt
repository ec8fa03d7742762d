package app.home.ui

/**
 * Equality and hashCode cover both destination and the nullable data.
 */
data class NavAction(
    val destination: NavDestination,
    val data: Any?
)
