package home

import app.home.ui.MediaListViewModel
import com.synerix.android.vidma.player.App
import utils.AppUtils

/**
 * The add-songs search: the songs on the audio volumes whose display name contains any of [terms]
 * become the view model's media list, which the search screen shows. Run it off the main thread
 * (the caller launches it on Dispatchers.IO in the view model's scope).
 */
class RefreshAfterDeleteCoroutine(private val model: MediaListViewModel, private val terms: ArrayList<String>) {
    suspend fun run() {
        model.repositoryLazy.value
            .loadFilteredMediaFlow(terms, AppUtils.getAudioVolumeSources(App.instance!!), 3)
            .collect { model.mediaList.postValue(it) }
    }
}
