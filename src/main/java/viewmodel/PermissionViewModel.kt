package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the all-download-permission page: whether the storage/media permissions are granted.
 * The page's binding collapses its permission panel while this is true.
 */
class PermissionViewModel : ViewModel() {
    @JvmField
    val permissionGranted = MutableLiveData<Boolean>()
}
