package app.library.ui

import androidx.lifecycle.viewModelScope
import app.home.ui.MediaListViewModel
import app.home.ui.ReloadAudioListAction
import app.ui.binding.BaseIconRowBinding
import app.ui.binding.SearchPlayAllBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The music search screen's views under the names SearchFragment uses, and its search request.

/** The search button beside the query field. */
val SearchPlayAllBinding.ivSearch get() = iv4

/** The screen's content area; a tap there hides the keyboard. */
val SearchPlayAllBinding.llRoot get() = contentLayout

/** The play-all bar's sort button. */
val BaseIconRowBinding.ivSort get() = iconThree

/** The play-all bar's play-all button. */
val BaseIconRowBinding.playAllIcon get() = iconTwo

/** Looks up the songs matching any of [keywords]; the matches arrive in pendingLiveData. */
fun MediaListViewModel.requestSearch(keywords: ArrayList<String>) {
    viewModelScope.launch(Dispatchers.IO) {
        ReloadAudioListAction(this@requestSearch, keywords)()
    }
}
