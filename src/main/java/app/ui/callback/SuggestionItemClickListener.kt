package app.ui.callback

import android.view.View
import android.widget.AdapterView
import app.ui.binding.SearchBaseBinding
import free.video.downloader.converter.music.view.activity.SearchActivity

/**
 * Item click on the search suggestions drop-down: the chosen suggestion fills the search box and
 * is searched at once.
 */
class SuggestionItemClickListener(
    val activity: SearchActivity,
    val binding: SearchBaseBinding
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val keyword = parent?.getItemAtPosition(position)?.toString() ?: return
        binding.searchInput.setText(keyword)
        binding.searchInput.setSelection(keyword.length)
        binding.searchInput.dismissDropDown()
        activity.search(keyword)
    }
}
