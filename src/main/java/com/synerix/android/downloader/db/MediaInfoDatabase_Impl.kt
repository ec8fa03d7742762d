package com.synerix.android.downloader.db

import app.db.dao.TaskDao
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

public class MediaInfoDatabase_Impl : MediaInfoDatabase() {
  @Volatile
  private var _mediaInfoDao: MediaInfoAccess? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 is the schema version. The identity hash passed last must equal the value written
    // into room_master_table below, because Room compares them on every open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(connection: SupportSQLiteDatabase) {
        // file_path is the primary key but nullable. onValidateSchema expects it as not-null false
        // with primary-key position 1, so both places must change together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_info` (`bitrate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `extractor` TEXT NOT NULL, `extractor_key` TEXT NOT NULL, `format` TEXT NOT NULL, `frame_rate` INTEGER NOT NULL, `height` INTEGER NOT NULL, `webpage_url` TEXT NOT NULL, `id` TEXT NOT NULL, `file_path` TEXT, `media_url` TEXT NOT NULL, `origin_url` TEXT, `resolution` TEXT NOT NULL, `save_path` TEXT NOT NULL, `title` TEXT NOT NULL, `ext` TEXT NOT NULL, `requested_formats` TEXT NOT NULL, `requested_subtitles` TEXT NOT NULL, `subtitles` TEXT NOT NULL, `width` INTEGER NOT NULL, PRIMARY KEY(`file_path`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b88453f3b717bf462a5e7183b634c702')")
      }

      // Used by destructive migration. The table is dropped first, then each registered callback
      // is told about the destructive migration.
      override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `media_info`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(connection)
          }
        }
      }

      override fun onCreate(connection: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(connection)
          }
        }
      }

      override fun onOpen(connection: SupportSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set up before user onOpen callbacks run, so
        // those callbacks see a ready database.
        mDatabase = connection
        internalInitInvalidationTracker(connection)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(connection)
          }
        }
      }

      override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        // Room removes FTS content-sync triggers before migrating. This schema declares no FTS
        // tables.
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(connection: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Each entry must match createAllTables exactly in name, type, nullability and primary-key
        // position. Any difference fails validation and Room will not open the database.
        val _columnsMediaInfo: MutableMap<String, TableInfo.Column> = mutableMapOf<String,
            TableInfo.Column>(
            "bitrate" to TableInfo.Column("bitrate", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "duration" to TableInfo.Column("duration", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "extractor" to TableInfo.Column("extractor", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "extractor_key" to TableInfo.Column("extractor_key", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "format" to TableInfo.Column("format", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "frame_rate" to TableInfo.Column("frame_rate", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "height" to TableInfo.Column("height", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "webpage_url" to TableInfo.Column("webpage_url", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "id" to TableInfo.Column("id", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "file_path" to TableInfo.Column("file_path", "TEXT", false, 1, null,
                TableInfo.CREATED_FROM_ENTITY),
            "media_url" to TableInfo.Column("media_url", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "origin_url" to TableInfo.Column("origin_url", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "resolution" to TableInfo.Column("resolution", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "save_path" to TableInfo.Column("save_path", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "title" to TableInfo.Column("title", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "ext" to TableInfo.Column("ext", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "requested_formats" to TableInfo.Column("requested_formats", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "requested_subtitles" to TableInfo.Column("requested_subtitles", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "subtitles" to TableInfo.Column("subtitles", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY),
            "width" to TableInfo.Column("width", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMediaInfo: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoMediaInfo: TableInfo = TableInfo("media_info", _columnsMediaInfo,
            _foreignKeysMediaInfo, _indicesMediaInfo)
        val _existingMediaInfo: TableInfo = TableInfo.read(connection, "media_info")
        // Compares columns, foreign keys and indices. The message prints expected before found so
        // the mismatch can be traced.
        if (!_infoMediaInfo.equals(_existingMediaInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |media_info(app.media.core.model.MediaInfo).
              | Expected:
              |""".trimMargin() + _infoMediaInfo + """
              |
              | Found:
              |""".trimMargin() + _existingMediaInfo)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "482743473a652892d97277c3052d9385", "b88453f3b717bf462a5e7183b634c702")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty maps mean no FTS shadow tables and no views, so only media_info is tracked for
    // invalidation.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_info")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `media_info`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs even when the delete throws, so no transaction is left open. The WAL
      // checkpoint then moves the deletes into the main file. VACUUM is skipped while a
      // transaction is still active because SQLite rejects it there.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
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
    // TaskDao is registered with no required type converters.
    _typeConvertersMap.put(TaskDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking. The volatile read lets later calls skip the lock, and the second check
   * inside synchronized ensures only one MediaInfoAccess is created.
   */
  public override fun mediaInfoDao(): TaskDao {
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
}
