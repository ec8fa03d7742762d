/*
 * Writes single preference values into one DataStore file called app_prefs, each as a
 * fire-and-forget coroutine on a shared IO scope. Callers return before the value is saved. Two
 * back-to-back calls run as separate coroutines, so their edits may apply in either order.
 * Failures are sent to Crashlytics and are never thrown to the caller.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The delegate keeps one DataStore per process for this file; opening a second DataStore on the
 * same file would fail.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("app_prefs")

/**
 * The scope has a plain Job, so one child's uncaught failure would cancel every later write;
 * runCatching in each writer keeps exceptions from escaping.
 */
val scope = CoroutineScope(Dispatchers.IO)

fun Context.putString(key: Preferences.Key<String>, value: String) {
    scope.launch {
        runCatching {
            // edit applies the change as an atomic read-modify-write of the whole preferences
            // file.
            dataStore.edit {
                it[key] = value
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}

fun Context.putInt(key: Preferences.Key<Int>, value: Int) {
    scope.launch {
        runCatching {
            dataStore.edit {
                it[key] = value
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}

fun Context.putLong(key: Preferences.Key<Long>, value: Long) {
    scope.launch {
        runCatching {
            dataStore.edit {
                it[key] = value
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}

fun Context.putBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
    scope.launch {
        runCatching {
            dataStore.edit {
                it[key] = value
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}

/**
 * Works for any key type, and removing a key that is absent leaves the file unchanged.
 */
fun <T> Context.remove(key: Preferences.Key<T>) {
    scope.launch {
        runCatching {
            dataStore.edit {
                it.remove(key)
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
