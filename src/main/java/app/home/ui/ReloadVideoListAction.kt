package app.home.ui

import com.synerix.android.vidma.player.App
import utils.AppUtils

class ReloadVideoListAction(private val viewModel: MediaListViewModel, private val keywords: ArrayList<String>) {
    suspend operator fun invoke() {
        // Same volumes and media type as loadVideos, filtered by the keywords; the matches go to
        // pendingLiveData.
        viewModel.repositoryLazy.value.loadFilteredMediaFlow(keywords, AppUtils.getVideoVolumeSources(App.instance!!), 1).collect {
            viewModel.pendingLiveData.value.postValue(it)
        }
    }
}
