package app.ui

import app.home.ui.MediaListViewModel

/**
 * A folder page whose pull-to-refresh (MultiCallback kind 21) reloads the media list of the
 * view model it shares with its host.
 */
interface FolderPage {
    fun requireHost(): MediaListViewModel
}
