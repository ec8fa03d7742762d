package app.home.ui

import app.AppHolder
import app.media3.MediaInfo2
import app.util5.AppUtils

class ReloadVideoListAction(private val viewModel: MediaListViewModel, private val deletedFiles: ArrayList<MediaInfo2>) {
    suspend operator fun invoke() {
        // Same source argument 3 as loadVideos, but job code 2 instead of 0.
        viewModel.repositoryLazy.value.loadFilteredMediaFlow(deletedFiles, AppUtils.getVideoVolumeSources(AppHolder.getContext()), 3).awaitResult(
            MoveFileJob(viewModel, 2)
        )
    }
}
