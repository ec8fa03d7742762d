package viewmodel

import app.home.ui.MediaListViewModel
import app.media3.MediaInfo2
import kotlinx.coroutines.CoroutineScope

/**
 * The video search of the "add videos" screen: among all the videos the view model loaded, those
 * whose name contains the whole query come first, then those containing any of its words (case
 * ignored, each video once). The result replaces the shown list. [terms] is the whole query
 * followed by its words, as SearchFragment builds it.
 */
fun VideoSearchJob(
    viewModel: MediaListViewModel,
    terms: List<String>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    val all = viewModel.videoGroupsByKey?.values?.flatten() ?: viewModel.mediaList.value.orEmpty()
    val found = LinkedHashSet<MediaInfo2>()
    for (term in terms) {
        if (term.isBlank()) continue
        all.filterTo(found) { it.displayName.contains(term, ignoreCase = true) }
    }
    viewModel.mediaList.postValue(ArrayList(found))
}
