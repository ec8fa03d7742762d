package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the feedback form: whether the image part is shown (the "key_upload_image" extra) and
 * the images picked so far, as URI strings in pick order, handed to the upload with the form.
 */
class FeedbackViewModel : ViewModel() {
    val showImageUpload = MutableLiveData(false)

    val pendingEntries = MutableLiveData<ArrayList<String>>(arrayListOf())

    fun addImage(uri: String) {
        val images = pendingEntries.value ?: arrayListOf()
        images.add(uri)
        pendingEntries.value = images
    }

    fun removeImage(uri: String) {
        val images = pendingEntries.value ?: return
        images.remove(uri)
        pendingEntries.value = images
    }
}
