@file:JvmName("PlaylistPanels")

package app.player.ui2

import android.view.View
import helper.ListViewHelper

/**
 * Shows the playlist sheet's empty text when its list has no rows left (after a row was removed),
 * and hides it otherwise.
 */
fun ListViewHelper.updateItemCount() {
    val panel = binding ?: return
    val empty = (panel.recycler.adapter?.itemCount ?: 0) == 0
    panel.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
}
