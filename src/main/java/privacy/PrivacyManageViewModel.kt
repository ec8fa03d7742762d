package privacy

import androidx.lifecycle.ViewModel

/** The privacy centre page's view model; the page binds no state of it yet. */
class PrivacyManageViewModel : ViewModel()
