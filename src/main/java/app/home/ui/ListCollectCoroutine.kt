package app.home.ui

import app.media3.SortField
import app.media3.SortOrder
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectList(
    collector: FlowCollector<Any?>,
    repository: MediaRepository,
    items: ArrayList<AudioBook>,
    mediaType: Int,
    keyword: String,
    filter: SortField,
    sorter: SortOrder,
) {
    // Filtering by keyword and mediaType happens before sorting, so only matches are sorted. Each
    // call emits exactly once.
    val result =
        repository.sortMedia(
            repository.queryMedia(
                items,
                null,
                null,
                keyword,
                mediaType
            ),
            filter,
            sorter
        )
    collector.emit(result)
}
