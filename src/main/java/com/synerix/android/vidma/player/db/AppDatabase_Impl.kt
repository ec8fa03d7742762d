package com.synerix.android.vidma.player.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import common.EntityInsertAdapter
import app.db.dao.EntityWriteAdapter
import app.data.BookmarkDao
import app.data.ContentLoader
import app.data.MultiHolder
import app.data.MultiTypeHolder
import app.data.RecentPlayStore
import app.data.ViewActionHandler
import migration.MigrationSpec
import migration.SchemaMigration
import app.db.schema.RoomOpenDelegate
import roomhelper.OpenCallback
import sqlite.OpenHelper
import androidx.room.SqlDatabase
import sqliteframework.FrameworkOpenHelper
import sqlitehelper.HelperConfiguration
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile, so the unlocked null check in an accessor sees a DAO that another thread has fully
     * published.
     */
    @JvmField
    @Volatile
    var _savedInstanceDao: BookmarkDao? = null

    @JvmField
    @Volatile
    var _updateAdapter: RecentPlayStore? = null

    @JvmField
    @Volatile
    var _pipDao: ContentLoader? = null

    @JvmField
    @Volatile
    var _unitSpecificLocation: ViewActionHandler? = null

    @JvmField
    @Volatile
    var _mirrorItemDao: MultiHolder? = null

    @JvmField
    @Volatile
    var _globalConfigDao: MultiTypeHolder? = null

    /**
     * Double-checked lazy init. Once the field is set, the fast path skips the lock. The second
     * check inside synchronized stops two threads from each building a DAO.
     */
    public override fun savedInstanceDao(): BookmarkDao {
        if (this._savedInstanceDao != null)
                return this._savedInstanceDao!!

        synchronized (this) {
            if (this._savedInstanceDao == null) {
                val dao = BookmarkDao()
                // All adapters are wired before the field is assigned, so no caller can get a
                // half-built DAO.
                dao.database = this
                dao.insertAdapter = EntityInsertAdapter(this, 2)
                dao.deleteAdapter = EntityWriteAdapter(this, 1)
                dao.updateAdapter = EntityWriteAdapter(this, 2)
                this._savedInstanceDao = dao
            }

            val instance: BookmarkDao = this._savedInstanceDao!!
            return instance
        }
    }

    /**
     * Must not run on the main thread. Deletes every table's rows in one transaction, then
     * compacts the file.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SqlDatabase = (super.getOpenHelper() as FrameworkOpenHelper).writableDatabase()

        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `bookmark`")
            _db.execSQL("DELETE FROM `RecentlyPlay`")
            _db.execSQL("DELETE FROM `SubtitleBean`")
            _db.execSQL("DELETE FROM `MediaSubtitleBean`")
            _db.execSQL("DELETE FROM `NetworkStreamBean`")
            _db.execSQL("DELETE FROM `ThemeBean`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full checkpoint moves WAL pages into the main database file before VACUUM rewrites
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }

        }

    }

    /**
     * Tracks the same six tables that clearAllTables empties. No shadow or view tables are
     * tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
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

    public override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
        val _openCallback: OpenCallback =
            OpenCallback(config, RoomOpenDelegate(this), "3e49f2642f29d773b99c8af6b7d1f0dd", "74733901288ea4d6b2ed333662376f40")
        val context: Context = config.a
        val _helperConfig: HelperConfiguration =
            HelperConfiguration(context, config.b, _openCallback, false)
        return config.c.create(_helperConfig)
    }

    /**
     * Every DAO maps to an empty list, so none of them needs a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(BookmarkDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(RecentPlayStore::class.java, Collections.emptyList())
        _typeConvertersMap.put(ContentLoader::class.java, Collections.emptyList())
        _typeConvertersMap.put(ViewActionHandler::class.java, Collections.emptyList())
        _typeConvertersMap.put(MultiHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(MultiTypeHolder::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * There are no auto-migrations, so no specs are required and getAutoMigrations returns an
     * empty list.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out MigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out MigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out MigrationSpec>, MigrationSpec>): List<SchemaMigration> {
        return Arrays.asList(*emptyArray<SchemaMigration>())
    }

    /**
     * Same double-checked pattern as savedInstanceDao, with different adapter arguments.
     */
    public override fun sourceChooseDao(): RecentPlayStore {
        if (this._updateAdapter != null)
                return this._updateAdapter!!

        synchronized (this) {
            if (this._updateAdapter == null) {
                val store = RecentPlayStore()
                store.database = this
                store.insertAdapter = EntityInsertAdapter(this, 5)
                store.deleteAdapter = EntityWriteAdapter(this, 7)
                store.updateAdapter = EntityWriteAdapter(this, 8)
                this._updateAdapter = store
            }

            val instance: RecentPlayStore = this._updateAdapter!!
            return instance
        }
    }

    /**
     * This DAO and the ones below take only the database; locking is the same as above.
     */
    public override fun playlistDao(): ContentLoader {
        if (this._pipDao != null)
                return this._pipDao!!

        synchronized (this) {
            if (this._pipDao == null)
                this._pipDao = ContentLoader(this)

            val instance: ContentLoader = this._pipDao!!
            return instance
        }
    }

    public override fun subtitleDao(): ViewActionHandler {
        if (this._unitSpecificLocation != null)
                return this._unitSpecificLocation!!

        synchronized (this) {
            if (this._unitSpecificLocation == null)
                this._unitSpecificLocation = ViewActionHandler(this)

            val instance: ViewActionHandler = this._unitSpecificLocation!!
            return instance
        }
    }

    public override fun networkStreamDao(): MultiHolder {
        if (this._mirrorItemDao != null)
                return this._mirrorItemDao!!

        synchronized (this) {
            if (this._mirrorItemDao == null)
                this._mirrorItemDao = MultiHolder(this)

            val instance: MultiHolder = this._mirrorItemDao!!
            return instance
        }
    }

    public override fun themeDao(): MultiTypeHolder {
        if (this._globalConfigDao != null)
                return this._globalConfigDao!!

        synchronized (this) {
            if (this._globalConfigDao == null)
                this._globalConfigDao = MultiTypeHolder(this)

            val instance: MultiTypeHolder = this._globalConfigDao!!
            return instance
        }
    }
}
