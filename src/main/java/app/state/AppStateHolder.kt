package app.state

import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import app.settings.AppSettingsState

/**
 * Holds the app-wide settings state, made from the application context on first use.
 */
object AppStateHolder {
    /** The application context (PrefsFactory's lazy settings read it). */
    val app: android.content.Context?
        get() = AppHolder.getAppContext()

    val settings: MutableLiveData<AppSettingsState> by lazy {
        MutableLiveData(AppSettingsState(AppHolder.getAppContext()))
    }
}
