/*
 * Feeds values from the fragment's observed sources back into the fragment, with one branch per
 * id. Ids 0 and 1 pair the incoming count with the other count held in the view model to refresh
 * the badge. Id 4 handles a new BookmarkUiState, and id 5 replaces the adapter's list with loaded
 * bookmarks. Id 5 clears hasLoaded after each load, and id 4 saves the order only while that flag
 * is set.
 */
package app.download4

import app.bookmark.ui.BookmarkUiState
import app.data.Bookmark
import app.prefs.scope
import themedata.ThemeConfig2
import free.video.downloader.converter.music.R
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles the fragment's observed values; [id] selects which one. */
class OnlineFragmentHandler(val id: Int, val fragment: OnlineFragment) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (this.id) {
            0 -> {
                // The incoming value is the second badge argument. The first comes from
                // activeCount, or 0 when it is unset; id 1 swaps these roles using pendingCount.
                val value = obj as Int
                val viewModel = this.fragment.viewModel
                val firstValue = viewModel?.activeCount?.value ?: 0
                this.fragment.updateBadge(firstValue, value)
            }
            1 -> {
                val value = obj as Int
                val viewModel = this.fragment.viewModel
                val secondValue = viewModel?.pendingCount?.value ?: 0
                this.fragment.updateBadge(value, secondValue)
            }
            2 -> {
                // Ignores obj and searches with the editor's current text, or with an empty
                // string.
                val editText = this.fragment.binding.fdEditorView
                val text = editText.text
                val query = text?.toString() ?: ""
                this.fragment.search(query)
            }
            3 -> {
                val themeConfig = obj as ThemeConfig2?
                this.fragment.onThemeConfigChanged(themeConfig)
            }
            4 -> {
                val state = obj as BookmarkUiState
                val editMode = state.isEditMode
                if (!editMode && !state.isLoading) {
                    val onlineGridAdapter = this.fragment.gridAdapter
                    if (onlineGridAdapter != null) {
                        onlineGridAdapter.dismissPopups()
                    }
                }
                // Saves only when edit mode has ended and hasLoaded is set. Clearing the flag
                // first stops a repeated non-edit state from saving twice. Each bookmark's order
                // becomes its list index, so the third item gets 2.
                if (!editMode && fragment.hasLoaded) {
                    fragment.hasLoaded = false
                    val list = fragment.gridAdapter?.items2
                    if (list != null) {
                        // Store the current display order of the bookmarks
                        list.forEachIndexed { index, bookmark ->
                            bookmark.order = index
                            bookmark.updateTime = System.currentTimeMillis()
                        }
                        scope.launch(block = saveBookmarksBlock(list))
                    }
                }
                val onlineGridAdapter2 = this.fragment.gridAdapter
                if (onlineGridAdapter2 != null) {
                    // Resubmits the same list and forces a full redraw, so every cell is rebound
                    // after the state change.
                    onlineGridAdapter2.submitList(onlineGridAdapter2.items2)
                    onlineGridAdapter2.notifyDataSetChanged()
                }
                val labelRes = if (editMode) R.string.home_online_done else R.string.home_online_edit
                // Uses the literal Done or Edit when the fragment has no context.
                val label = fragment.context?.getString(labelRes) ?: if (editMode) "Done" else "Edit"
                fragment.binding.statusLabel.text = label
                fragment.binding.statusLabel.setSelected(editMode)
            }
            5 -> {
                val bookmarks = obj as ArrayList<Bookmark>
                val onlineGridAdapter3 = fragment.gridAdapter
                if (onlineGridAdapter3 != null) {
                    val items = onlineGridAdapter3.items2
                    // Refills the adapter's own list in place, so items2 keeps pointing at the
                    // shown bookmarks.
                    items.clear()
                    items.addAll(bookmarks)
                    onlineGridAdapter3.submitList(items)
                    onlineGridAdapter3.notifyDataSetChanged()
                }
                fragment.hasLoaded = false
            }
            else -> {
                // Any other id casts obj to a list, so a value that is not a list throws
                // ClassCastException.
                fragment.updateDownloadedList(obj as List<*>)
            }
        }
    }
}

/**
 * The bookmarks' new order and times written to the player database (OnlineFragmentHandler 4
 * launches it on the app's IO scope when edit mode ends).
 */
private fun saveBookmarksBlock(list: List<Bookmark>): suspend CoroutineScope.() -> Unit = {
    DatabaseProvider.getInstance().bookmarkDao().updateAll(list.toMutableList())
}
