/*
 * Room's database implementation for the browser's web_history and search_record tables.
 * createOpenHelper builds the SQLite open helper around RoomOpenDelegate and keeps the builder's
 * callbacks for getCallbacks. The invalidation tracker watches both tables and is set up again on
 * each open in onDatabaseOpened. One WebHistoryDao_Impl is created on first use and then shared.
 */
package com.zalsabex.android.mediaprovider.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.dao.WebHistoryDao
import app.db.dao.WebHistoryDao_Impl
import app.db.schema.RoomOpenDelegate

/**
 * The browser database as Room would generate it, on Room's legacy open helper: the schema,
 * validation and open steps are RoomOpenDelegate's index 2.
 */
class MediaInfoDatabase_Impl : MediaInfoDatabase(), RoomOpenDelegate.Host {
    @Volatile
    private var webHistoryDao: WebHistoryDao_Impl? = null

    /** The builder's callbacks (Room 2.8 keeps them in the configuration, not in mCallbacks). */
    private var openCallbacks: List<RoomDatabase.Callback>? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Captured here, so getCallbacks returns null until Room has asked for the open helper.
        openCallbacks = config.callbacks
        val callback = RoomOpenHelper(
            config, RoomOpenDelegate(this, 2), "d89c16ea2f71414b5be8b9f5914edb47", "d89c16ea2f71414b5be8b9f5914edb47"
        )
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory!!.create(helperConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "web_history", "search_record")

    override fun clearAllTables() {
        performClear(false, "web_history", "search_record")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(WebHistoryDao::class.java to emptyList())

    override fun webHistoryDao(): WebHistoryDao {
        webHistoryDao?.let { return it }
        // The unlocked read serves the common case. The second check under the lock keeps two
        // threads from each building a DAO, and @Volatile makes the stored one visible to every
        // thread.
        synchronized(this) {
            return webHistoryDao ?: WebHistoryDao_Impl(this).also { webHistoryDao = it }
        }
    }

    override fun getCallbacks(): List<RoomDatabase.Callback>? = openCallbacks

    /**
     * Runs on every open so the tracker is set up on that database; without it, observers of the
     * two tables would not hear of changes.
     */
    override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
    }
}
