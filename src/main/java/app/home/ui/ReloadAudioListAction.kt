package app.home.ui

import app.AppHolder
import app.media3.MediaInfo2
import app.util5.AppUtils

class ReloadAudioListAction(private val viewModel: MediaListViewModel, private val deletedFiles: ArrayList<MediaInfo2>) {
    suspend operator fun invoke() {
        // Same source argument 1 as loadAudios, but job code 3 instead of 1.
        viewModel.repositoryLazy.value.loadFilteredMediaFlow(deletedFiles, AppUtils.getAudioVolumeSources(AppHolder.getContext()), 1).awaitResult(
            MoveFileJob(viewModel, 3)
        )
    }
}
