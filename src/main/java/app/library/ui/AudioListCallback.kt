/*
 * Handles the three LiveData values that AudioListFragment observes, chosen by type. A true
 * loading flag reloads the audios, a play mode updates the loop icon, and a media list updates the
 * header count and is submitted to the fragment's adapter with sort type "allsongs".
 */
package app.library.ui

import app.dispatch2.DispatchTask
import app.media2.GlobalConfig
import app.media3.MediaInfo2

class AudioListCallback(val fragment: AudioListFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // p1 must be a non-null Boolean; false does nothing.
                if (p1 as Boolean) {
                    fragment.viewModel.loadAudios(false)
                }
                return
            }

            1 -> {
                val mode = p1 as Int
                val playAll = fragment.binding.playAllLayout
                playAll.updateLoopIcon(mode)
                return
            }
        }
        // Any type other than 0 or 1 expects a List<MediaInfo2>.
        @Suppress("UNCHECKED_CAST")
        val items = p1 as List<MediaInfo2>
        val listSize = items.size
        val playAll = fragment.binding.playAllLayout
        playAll.setListSize(listSize)

        // Copies the items one for one into a new list of Any, keeping their order, so the result
        // has the same size as the input.
        fun getListItems(items: List<MediaInfo2>): ArrayList<Any> {
            val finalItems = ArrayList<Any>()
            val isDiscoverReady = GlobalConfig.isDiscoverReady()
            items.forEachIndexed { _, item ->
                val selectedId = if (!isDiscoverReady) GlobalConfig.isNewUserActivation else false
                finalItems.add(item)
            }
            return finalItems
        }

        val finalItems = getListItems(items)
        (fragment.getListAdapter())?.let { adapter ->
            //更新媒体列表，触发 DiffUtil 来更新界面
            adapter.sortType = "allsongs"
            val task = DispatchTask(
                fragment,
                finalItems,
                adapter,
                27,
            )
            adapter.submitList(finalItems, task)
        }
    }
}
