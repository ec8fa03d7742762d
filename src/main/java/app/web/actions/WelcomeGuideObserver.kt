/*
 * Observes a value for the welcome guide, chosen by kind. For kind 0, a non-empty list marks the
 * guide shown in app settings and in the "common_sp" preferences, then logs one analytics event
 * and sets the guide's shown state. Any other kind accepts no value and always throws.
 */
package app.web.actions

import androidx.lifecycle.Observer
import analytics.AnalyticsHolder
import app.download.ui.ValueProvider
import app.guide.WelcomeGuideState
import app.settings.AppSettingsState
import app.state.AppStateHolder
import java.util.concurrent.CopyOnWriteArrayList

class WelcomeGuideObserver(val kind : Int) : Observer<Any?> {

    override fun onChanged(value : Any?) {
        when (kind) {
            0 -> {
                val list = value as CopyOnWriteArrayList<*>
                if (list.isNotEmpty()) {
                    val appStateHolder = AppStateHolder
                    // Settings and preferences are written only while the flag is not already
                    // true, so repeated non-empty lists skip the write.
                    if ((appStateHolder.settings.value as AppSettingsState).welcomeGuideShown.value != true) {
                        val appState = appStateHolder.settings.value as AppSettingsState
                        appState.welcomeGuideShown.value = true
                        // Mode 0 is MODE_PRIVATE, and apply commits the edit asynchronously.
                        appState.context
                            .getSharedPreferences("common_sp", 0).edit()
                            .putBoolean("has_welcome_guide_showed_new", true).apply()
                    }
                    if (list.size > 0) {
                        // reported is set after logging, so later non-empty lists skip the event
                        // while it stays true.
                        if (!WelcomeGuideState.reported) {
                            AnalyticsHolder.eventBus.logLazily(
                                ValueProvider(
                                    15
                                )
                            )
                            WelcomeGuideState.reported = true
                            WelcomeGuideState.shown.value = true
                        }
                    }
                }
            }
            else -> {
                // Either way this ends in an exception: a null value fails the cast, and anything
                // else reaches the throw.
                value as Any
                throw NullPointerException()
            }
        }
    }

}
