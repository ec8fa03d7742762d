package app.home.ui

/**
 * State of a media list load: Loading while a query runs, Idle otherwise.
 */
enum class LoadState {
    Idle,
    Loading
}
