package app.bookmark.ui

/**
 * State of the Online tab's bookmark grid, published through DownloadViewModel.pageState.
 * [kind] says what set it (1 the edit toggle, 3 leaving edit mode or the page pausing);
 * [isLoading] is true while bookmarks load; [isEditMode] shows the delete badges and the "Done"
 * label.
 */
data class BookmarkUiState(val kind: Int, val isLoading: Boolean, val isEditMode: Boolean)
