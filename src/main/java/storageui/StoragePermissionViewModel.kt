package storageui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the storage-permission page: whether the storage permissions are granted. */
class StoragePermissionViewModel : ViewModel() {
    @JvmField
    val grantedState = MutableLiveData<Boolean>()
}
