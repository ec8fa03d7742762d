package app.lazy

import androidx.lifecycle.MutableLiveData
import database.DatabaseProvider

/**
 * What the privacy centre (PrivacyManageActivity) reads from the host app, made on first use.
 */
object AppContext {
    @JvmField
    val holder: Lazy<PrivacySettings> = lazy { PrivacySettings() }

    /** What the privacy web page has loaded (a results.ResultHolder, made on first use). */
    @JvmField
    val resultHolder: Lazy<Any?> = lazy(SingletonProvider)

    class PrivacySettings {
        /**
         * True once the user has turned personalised ads off in the consent settings;
         * PrivacyConsentObserver then switches full-screen ads off.
         */
        val liveData = MutableLiveData<Boolean>()

        val moduleApi = LocalData()
    }

    class LocalData {
        /** Empties the app's own database (history, bookmarks, playback records ...). Blocking: call off the main thread. */
        fun clearLocalDataBase() {
            DatabaseProvider.getDatabase().clearAllTables()
        }
    }
}
