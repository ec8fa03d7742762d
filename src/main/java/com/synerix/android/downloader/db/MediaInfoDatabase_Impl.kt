/*
 * Room database implementation for one media_info table. createOpenHelper builds the SQLite helper
 * from the builder configuration, wiring in a RoomOpenHelper whose delegate is a RoomOpenDelegate
 * with this class as host. It also saves the configuration's callbacks, which getCallbacks serves
 * back, while onDatabaseOpened hands the opened database to the invalidation tracker. The DAO is
 * created once on first request and then reused, and clearAllTables empties media_info and
 * compacts the file.
 */
package com.synerix.android.downloader.db

import media.TaskDao
import app.db.schema.RoomOpenDelegate
import androidx.room.RoomDatabase
import app.dispatch4.MediaInfoAccess
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

public class MediaInfoDatabase_Impl : MediaInfoDatabase(), RoomOpenDelegate.Host {
  @Volatile
  private var _mediaInfoDao: MediaInfoAccess? = null

  /** The builder's callbacks (Room 2.8 keeps them in the configuration, not in mCallbacks). */
  private var openCallbacks: List<RoomDatabase.Callback>? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 is the schema version. The identity hash passed first must equal the value
    // RoomOpenDelegate writes into room_master_table, because Room compares them on every open.
    openCallbacks = config.callbacks
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, RoomOpenDelegate(this, 0),
        "482743473a652892d97277c3052d9385", "b88453f3b717bf462a5e7183b634c702")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The !! throws NullPointerException if the configuration carries no SQLite open-helper
    // factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    // No shadow tables or views are mapped, so the tracker watches only media_info itself.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_info")
  }

  public override fun clearAllTables() {
    // Throws before any work is done when called on the main thread, unless Room is configured to
    // allow main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `media_info`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so an enclosing caller's transaction skips it.
      // The WAL checkpoint above still runs, and endTransaction runs even if the DELETE throws.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> =
        mutableSetOf<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
        mutableMapOf<Class<*>, List<Class<*>>>()
    // TaskDao is listed with no required type converters.
    _typeConvertersMap.put(TaskDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun mediaInfoDao(): TaskDao {
    // Double-checked lazy initialization: the volatile read skips the lock once the DAO exists.
    // The second check under the lock stops two threads from each creating a MediaInfoAccess.
    if (_mediaInfoDao != null) {
      return _mediaInfoDao!!
    } else {
      synchronized(this) {
        if(_mediaInfoDao == null) {
          _mediaInfoDao = MediaInfoAccess(this)
        }
        return _mediaInfoDao!!
      }
    }
  }

  override fun getCallbacks(): List<RoomDatabase.Callback>? = openCallbacks

  override fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }
}
