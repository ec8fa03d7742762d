package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences

/** Plain-call form of [Context.putBoolean]: stores [value] under [key] in the app's preferences. */
fun putBoolean(context: Context, key: Preferences.Key<Boolean>, value: Boolean) = context.putBoolean(key, value)
