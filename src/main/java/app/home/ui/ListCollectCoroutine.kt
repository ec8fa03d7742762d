package app.home.ui

import app.media3.MediaInfo2
import app.media3.SortField
import app.media3.SortOrder
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectList(
    collector: FlowCollector<List<MediaInfo2>>,
    volumes: ArrayList<ExternalVolumeInfo>,
    mediaType: Int,
    sortOrder: String,
    filter: SortField,
    sorter: SortOrder,
) {
    // The volumes are queried for mediaType in sortOrder before sorting by filter and sorter. Each
    // call emits exactly once.
    val result =
        MediaRepository.sortMedia(
            MediaRepository.queryMedia(
                volumes,
                null,
                null,
                sortOrder,
                mediaType
            ),
            filter,
            sorter
        )
    collector.emit(result)
}
