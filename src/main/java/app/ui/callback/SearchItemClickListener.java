/*
 * Starts a search with the suggestion tapped in the search field's dropdown.
 */
package app.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import app.ui.binding.SearchBaseBinding;

import free.video.downloader.converter.music.view.activity.SearchActivity;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;
    public final SearchBaseBinding binding;

    public SearchItemClickListener(SearchActivity activity, SearchBaseBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int code = SearchActivity.ACTIVITY_CODE;
        // The item is fetched from the search input's own adapter at the tapped position, not from
        // parent. A null item reaches startSearch as null rather than as text.
        Object item = binding.searchInput.getAdapter().getItem(position);
        String selectedItem = item != null ? item.toString() : null;
        activity.startSearch(selectedItem);
    }
}
