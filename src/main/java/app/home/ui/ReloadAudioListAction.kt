package app.home.ui

import com.synerix.android.vidma.player.App
import utils.AppUtils

class ReloadAudioListAction(private val viewModel: MediaListViewModel, private val keywords: ArrayList<String>) {
    suspend operator fun invoke() {
        // Same volumes and media type as loadAudios, filtered by the keywords; the matches go to
        // pendingLiveData.
        viewModel.repositoryLazy.value.loadFilteredMediaFlow(keywords, AppUtils.getAudioVolumeSources(App.instance!!), 3).collect {
            viewModel.pendingLiveData.value.postValue(it)
        }
    }
}
