package app.subtitle

import app.recycler.ItemDragListener

/**
 * The list behind the player's track panel (PlayerEventHandler.bindPanel): it clears all its
 * entries, adds a local file, and follows its rows being dragged into a new order or swiped away.
 */
interface CaptionTrackSource : ItemDragListener {
    fun clearAll()

    fun addLocalFile()
}
