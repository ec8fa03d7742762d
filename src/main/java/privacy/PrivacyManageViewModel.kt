package privacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The privacy centre page's view model; the page binds no state of it yet. */
class PrivacyManageViewModel : ViewModel() {
    /** Whether full-screen ads may show; PrivacyConsentObserver turns it off with consent. */
    val fullScreenAdEnabled: MutableLiveData<Boolean>? = MutableLiveData(true)
}
