package app.download.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The downloading screen's state that its header binding (VideoItemContentBinding) shows: the
 * title, and whether the list is in edit (select) mode, which hides the header's controls.
 */
class DownloadingViewModel : ViewModel() {
    @JvmField
    val title = MutableLiveData<String>()

    @JvmField
    val editMode = MutableLiveData(false)
}
