package app.analytics

import androidx.lifecycle.ViewModel

/**
 * The web main screen's view model (FragmentHostBinding.mViewModel): its viewModelScope runs the
 * screen's analytics and selection jobs, which end with the screen.
 */
class AnalyticsViewModel : ViewModel()
