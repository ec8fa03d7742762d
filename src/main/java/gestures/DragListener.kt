package gestures

/**
 * The bookmark list's drag listener (BookMarkListActivity) under the name its screen imports:
 * the kind class app.util4.TaggedDelegate does the work.
 */
typealias DragListener = app.util4.TaggedDelegate
