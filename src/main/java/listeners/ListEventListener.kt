package listeners

import app.ads3.BaseFragment

/**
 * Hands a playlist sheet's clicks and reorders (wired by helper.ListViewHelper) to its
 * [BaseFragment]: add media, switch the repeat mode, list reordered.
 */
class ListEventListener(private val fragment: BaseFragment) {

    fun onAddClick() = fragment.onItemsEmpty()

    fun onModeClick() = fragment.onItemsReady()

    fun onReordered() = fragment.onRetry()
}
