package app.home

/**
 * A home page that refreshes itself on a pull-to-refresh (MultiCallback kind 18): it reloads its
 * data, then redraws its views.
 */
interface HomePage {
    fun reloadData()

    fun updateViews()
}
