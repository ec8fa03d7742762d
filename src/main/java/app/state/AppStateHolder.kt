package app.state

import androidx.lifecycle.MutableLiveData
import app.config.PremiumPromptConfig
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

    /** The premium prompt settings, made once from the application context on first use. */
    val premiumConfig: Lazy<PremiumPromptConfig> = lazy {
        PremiumPromptConfig(AppHolder.getAppContext())
    }
}
