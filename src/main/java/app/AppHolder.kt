package app

import android.content.Context
import app.db.dao.SearchRecordDao
import com.synerix.android.vidma.player.App

/**
 * The running application, for code with no context of its own; the application context and the
 * browser database's search texts, for the browser's address-bar suggestions (AutoCompleteWordProvider).
 */
object AppHolder {
    /** Throws when called before App.onCreate. */
    @JvmStatic
    fun app(): App = checkNotNull(App.instance) { "App not created" }

    @JvmStatic
    fun getApp(): App = app()

    @JvmStatic
    val context: Context
        get() = app.core.AppHolder.getAppContext()

    /** The browser database's records reachable from [context]. */
    @JvmStatic
    fun get(context: Context): BrowserRecords = BrowserRecords(context)

    class BrowserRecords(private val context: Context) {
        /** The search texts typed in the browser (table search_record). */
        fun getSearchRecordDao(): SearchRecordDao = SearchRecordDao(core.AppHolder.getDatabase(context))
    }
}
