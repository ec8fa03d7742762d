package app.player.ui2

/**
 * A callback observing a LiveData through ObserverAdapter (kind 14): each new value is handed to
 * it as is.
 */
interface SubtitleCallback : (Any?) -> Unit
