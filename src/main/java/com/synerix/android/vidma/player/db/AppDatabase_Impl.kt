/*
 * Room database implementation that builds one instance of each of its six DAOs on first use, can
 * empty all six tables, and sets up the SQLite open helper. createOpenHelper runs while the
 * database is configured. It stores the builder's callbacks and wraps RoomOpenDelegate(this) in a
 * RoomOpenHelper. getCallbacks and onDatabaseOpened implement RoomOpenDelegate.Host, so that
 * delegate can reach those callbacks and start the invalidation tracker. That tracker comes from
 * createInvalidationTracker and watches the same six tables that clearAllTables empties. Every DAO
 * accessor locks on the database instance itself and publishes through a volatile field, so
 * concurrent first calls still produce a single DAO of each type.
 */
package com.synerix.android.vidma.player.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.data.BookmarkDao
import app.data.BookmarkDao_Impl
import data.MediaSubtitleDao
import app.data.NetworkStreamDao
import app.data.ThemeDao
import data.RecentlyPlayDao
import app.data.SubtitleDao
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.db.schema.RoomOpenDelegate
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("DEPRECATION")
class AppDatabase_Impl : AppDatabase(), RoomOpenDelegate.Host {
    /**
     * Cached BookmarkDao, null until bookmarkDao() first runs. It is volatile so the unlocked read
     * in the accessor sees an instance that another thread has fully assigned.
     */
    @JvmField
    @Volatile
    var _savedInstanceDao: BookmarkDao? = null

    /**
     * Cached RecentlyPlayDao for recentlyPlayDao(), with the same lazy, volatile rule as the
     * bookmark field; the next four fields follow it too.
     */
    @JvmField
    @Volatile
    var _updateAdapter: RecentlyPlayDao? = null

    @JvmField
    @Volatile
    var _pipDao: MediaSubtitleDao? = null

    @JvmField
    @Volatile
    var _unitSpecificLocation: SubtitleDao? = null

    @JvmField
    @Volatile
    var _mirrorItemDao: NetworkStreamDao? = null

    @JvmField
    @Volatile
    var _globalConfigDao: ThemeDao? = null

    /** The builder's callbacks (Room 2.8 keeps them in the configuration, not in mCallbacks). */
    private var openCallbacks: List<RoomDatabase.Callback>? = null

    public override fun bookmarkDao(): BookmarkDao {
        // Fast path without taking the lock. Once a DAO field is set, nothing in this class sets
        // it back to null, so a non-null read is final.
        if (this._savedInstanceDao != null)
                return this._savedInstanceDao!!

        synchronized (this) {
            // Checked again under the lock because two threads can both pass the first check; only
            // the first one to enter creates the DAO.
            if (this._savedInstanceDao == null) {
                // BookmarkDao_Impl wires its adapters before the field is assigned, so no caller
                // can get a half-built DAO.
                this._savedInstanceDao = BookmarkDao_Impl(this)
            }

            val instance: BookmarkDao = this._savedInstanceDao!!
            return instance
        }
    }

    public override fun clearAllTables() {
        // Room's check throws on the main thread, so callers must clear tables from a background
        // thread.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase

        try {
            // All six deletes share one transaction, so either every table is emptied or, if one
            // delete throws, the whole transaction is rolled back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `bookmark`")
            _db.execSQL("DELETE FROM `RecentlyPlay`")
            _db.execSQL("DELETE FROM `SubtitleBean`")
            _db.execSQL("DELETE FROM `MediaSubtitleBean`")
            _db.execSQL("DELETE FROM `NetworkStreamBean`")
            _db.execSQL("DELETE FROM `ThemeBean`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete throws. Without setTransactionSuccessful, ending the
            // transaction rolls the deletes back.
            super.endTransaction()
            // After the transaction closes, a full WAL checkpoint runs, then VACUUM reclaims the
            // freed pages. VACUUM is skipped while an outer transaction is still open, since
            // SQLite cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }

        }

    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables or views, so both maps stay empty. The six tracked names are
        // exactly the tables emptied in clearAllTables.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "bookmark",
            "RecentlyPlay",
            "SubtitleBean",
            "MediaSubtitleBean",
            "NetworkStreamBean",
            "ThemeBean"
        )
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Saved before the helper is built, so getCallbacks can return the builder's callbacks
        // once the database opens.
        openCallbacks = config.callbacks
        // The two hash strings are passed to RoomOpenHelper unchanged.
        val _openCallback: RoomOpenHelper =
            RoomOpenHelper(config, RoomOpenDelegate(this), "3e49f2642f29d773b99c8af6b7d1f0dd", "74733901288ea4d6b2ed333662376f40")
        val context: Context = config.context
        val _helperConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openCallback).build()
        // The !! throws if the configuration carries no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(_helperConfig)
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Each DAO maps to an empty list, so none of them requires a type converter.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(BookmarkDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(RecentlyPlayDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(MediaSubtitleDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SubtitleDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(NetworkStreamDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ThemeDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migration specs are needed, and getAutoMigrations returns an empty list, so no
        // auto-migration runs.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList(*emptyArray<Migration>())
    }

    /**
     * Same double-checked pattern as bookmarkDao.
     */
    public override fun recentlyPlayDao(): RecentlyPlayDao {
        if (this._updateAdapter != null)
                return this._updateAdapter!!

        synchronized (this) {
            if (this._updateAdapter == null) {
                this._updateAdapter = RecentlyPlayDao(this)
            }

            val instance: RecentlyPlayDao = this._updateAdapter!!
            return instance
        }
    }

    public override fun mediaSubtitleDao(): MediaSubtitleDao {
        if (this._pipDao != null)
                return this._pipDao!!

        synchronized (this) {
            if (this._pipDao == null)
                this._pipDao = MediaSubtitleDao(this)

            val instance: MediaSubtitleDao = this._pipDao!!
            return instance
        }
    }

    public override fun subtitleDao(): SubtitleDao {
        if (this._unitSpecificLocation != null)
                return this._unitSpecificLocation!!

        synchronized (this) {
            if (this._unitSpecificLocation == null)
                this._unitSpecificLocation = SubtitleDao(this)

            val instance: SubtitleDao = this._unitSpecificLocation!!
            return instance
        }
    }

    public override fun networkStreamDao(): NetworkStreamDao {
        if (this._mirrorItemDao != null)
                return this._mirrorItemDao!!

        synchronized (this) {
            if (this._mirrorItemDao == null)
                this._mirrorItemDao = NetworkStreamDao(this)

            val instance: NetworkStreamDao = this._mirrorItemDao!!
            return instance
        }
    }

    public override fun themeDao(): ThemeDao {
        if (this._globalConfigDao != null)
                return this._globalConfigDao!!

        synchronized (this) {
            if (this._globalConfigDao == null)
                this._globalConfigDao = ThemeDao(this)

            val instance: ThemeDao = this._globalConfigDao!!
            return instance
        }
    }

    override fun getCallbacks(): List<RoomDatabase.Callback>? = openCallbacks

    override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        // Starts Room's invalidation tracking on the opened database, so observers of the six
        // tables can be told about changes.
        internalInitInvalidationTracker(db)
    }
}
