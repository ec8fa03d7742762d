/*
 * Two-argument callback for a video list whose meaning depends on type: 0 opens the item action
 * menu for a MediaInfo2, and any other value applies a chosen sort field and order. Sorting
 * updates GlobalConfig, stores both ordinals in preferences and re-filters the view model's
 * current list.
 */
package app.video2

import app.dialog.MediaActionDialog
import app.media3.MediaInfo2
import app.media3.SortField
import app.media3.SortOrder
import app.media2.GlobalConfig
import app.prefs.PreferenceKeys
import app.prefs.putInt
import app.ui.media.MenuActionHandler
import com.synerix.android.vidma.player.App
import com.bumptech.glide.AppUtils

class ListActionHandler(private val owner: VideoListFragment, private val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(view: Any?, item: Any?): Any? {
        val fragment = owner
        when (type) {
            0 -> {
                val item = item as MediaInfo2
                AppUtils.logEvent("vp_1_3_1_home_vid_menu_show")
                val dialog = MediaActionDialog()
                dialog.listener = { MenuActionHandler(fragment, item, dialog, 7).invoke(it) }
                dialog.show(fragment.childFragmentManager, "ActionDialog")
                return Unit
            }
            else -> {
                val sortField = view as SortField
                val sortOrder = item as SortOrder
                // Choosing the sort already in effect returns early, so nothing is stored or
                // re-filtered.
                if (sortField == GlobalConfig.sortField && sortOrder == GlobalConfig.sortOrder) return Unit
                GlobalConfig.sortField = sortField
                GlobalConfig.sortOrder = sortOrder
                val context = App.instance!!
                // Only ordinals are stored, so reordering the SortField or SortOrder entries
                // changes what saved values mean.
                context.putInt(PreferenceKeys.storedValue22.value, sortField.ordinal)
                context.putInt(PreferenceKeys.sortOrder.value, sortOrder.ordinal)
                // If the list has not loaded yet there is nothing to re-filter, but the new sort
                // still sits in GlobalConfig.
                fragment.viewModel.mediaList.value?.let {
                    fragment.viewModel.applyFilter(it, sortField, sortOrder)
                }
                return Unit
            }
        }
    }

    /** Opens the item menu of [video] for the row whose more button is [anchor]. */
    fun showMoreMenu(anchor: android.view.View, video: MediaInfo2) {
        invoke(anchor, video)
    }
}
