package app.prefs

import kotlinx.coroutines.CoroutineScope

/**
 * The app-wide coroutine scope as its Kotlin callers name it (`PrefsKt.scope`, `PrefsKt.appScope`):
 * the top-level [app.prefs.scope] of PrefsKt.kt (Dispatchers.IO, not tied to any screen), for work
 * that must outlive the activity that starts it, such as saving play progress or releasing a
 * subtitle track.
 */
object PrefsKt {
    @JvmStatic
    val scope: CoroutineScope
        get() = app.prefs.scope

    @JvmStatic
    val appScope: CoroutineScope
        get() = app.prefs.scope

    /** Stores [value] under [key] in the app's preferences (written on the app-wide scope). */
    @JvmStatic
    fun putBoolean(context: android.content.Context, key: androidx.datastore.preferences.core.Preferences.Key<Boolean>, value: Boolean) {
        context.putBoolean(key, value)
    }
}
