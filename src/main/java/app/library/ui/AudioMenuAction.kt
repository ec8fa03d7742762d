/*
 * Acts as a two-argument callback whose behaviour depends on type. Type 0 opens a media action
 * dialog for the MediaInfo2 passed as the second argument. Any other type reads the arguments as a
 * sort field and a sort order. When either one differs from GlobalConfig's secondary sort, it
 * stores both, saves them to preferences and re-filters the fragment's current media list.
 */
package app.library.ui

import android.os.Bundle
import app.dialog.MediaActionDialog
import app.media2.GlobalConfig
import app.media3.MediaInfo2
import app.media3.SortField
import app.media3.SortOrder
import app.prefs.PreferenceKeys
import app.prefs.putInt
import app.ui.media.MenuActionHandler
import com.synerix.android.vidma.player.App
import com.bumptech.glide.AppUtils

/**
 * In type 0 the first argument is ignored.
 */
class AudioMenuAction(val fragment: BaseRecyclerFragment, private val type: Int) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        if (type == 0) {
            // A second argument that is not a MediaInfo2 throws ClassCastException.
            val mediaInfo = p2 as MediaInfo2
            AppUtils.logEvent("vp_1_3_3_home_mus_menu_show")
            val actionDialog = MediaActionDialog()
            actionDialog.arguments = Bundle().apply {
                putString("key_from_type", "type_audio")
            }
            actionDialog.listener = MenuActionHandler(fragment, mediaInfo, actionDialog, 3)
            actionDialog.show(
                fragment.childFragmentManager,
                "ActionDialog"
            )
        } else {
            val oldSortField = GlobalConfig.secondarySortField
            val oldSortBy = GlobalConfig.secondarySortOrder
            // A refresh is needed when either value changed; for example, the same field with a
            // reversed order still refreshes. If both match, nothing is saved.
            var sendRefresh = false
            oldSortField.let {
                if (it != p1) {
                    sendRefresh = true
                }
            }
            oldSortBy.let {
                if (it != p2) {
                    sendRefresh = true
                }
            }
            if (sendRefresh) {
                GlobalConfig.secondarySortField = p1 as SortField
                GlobalConfig.secondarySortOrder = p2 as SortOrder
                // Stored by ordinal, so reordering the enum entries changes what saved values
                // mean.
                App.instance!!.putInt(PreferenceKeys.audioSortType, (p1 as SortField).ordinal)
                App.instance!!.putInt(PreferenceKeys.audioSortOrder, (p2 as SortOrder).ordinal)
                // If mediaList has no value yet, the preferences are still saved but no filter is
                // applied.
                fragment.viewModel.mediaList.value?.let {
                    fragment.viewModel.applyFilter(it, p1, p2)
                }
            }
        }
    }
}
