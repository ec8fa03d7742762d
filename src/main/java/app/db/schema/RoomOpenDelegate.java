package app.db.schema;

import dbschema.Column;
import dbschema.ForeignKey;
import dbschema.Index;
import dbschema.TableInfo;

import sqlitedb.DownloadListener2;

import androidx.room.n_2;
import androidx.room.p_2;
import androidx.room.q_2;
import androidx.room.r_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.synerix.android.downloader.db.MediaInfoDatabase_Impl;
import com.synerix.android.vidma.player.db.AppDatabase_Impl;
import com.bumptech.glide.d_2;

import free.video.downloader.converter.music.model.NovaDatabase_Impl;

import sqlite.SqliteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One delegate serves five schemas. databaseIndex picks the branch in every callback, and
 * this.database is cast to the matching *_Impl type inside that branch. The index and the runtime
 * type of database must agree, or the cast in dropAllTables, onCreate or onOpen throws
 * ClassCastException. Any index outside 0 to 3 falls to the default branch, which needs a
 * NovaDatabase_Impl.
 */
public final class RoomOpenDelegate extends q_2 {

    public final p_2 database;
    // Selects the schema: 0 downloader media info, 1 WorkManager, 2 media provider, 3 player app, otherwise favorites
    public final int databaseIndex;

    public RoomOpenDelegate(AppDatabase_Impl database) {
        // The player schema passes 5 to the superclass and fixes index 3, so the case 3 branches
        // and validateSchema are the ones used.
        super(5);
        databaseIndex = 3;
        this.database = database;
    }

    public RoomOpenDelegate(WorkDatabase_Impl database) {
        // The WorkManager schema passes 12 to the superclass and fixes index 1.
        super(12);
        databaseIndex = 1;
        this.database = database;
    }

    /**
     * The caller of this constructor is responsible for the pairing. 0 needs the downloader
     * MediaInfoDatabase_Impl, 2 needs the mediaprovider MediaInfoDatabase_Impl, and any other
     * value except 1 and 3 needs a NovaDatabase_Impl. This constructor always passes 1 to the
     * superclass, while the typed constructors pass 5 and 12.
     */
    public RoomOpenDelegate(p_2 database, int i) {
        super(1);
        databaseIndex = i;
        this.database = database;
    }

    // Empty post-migration hooks of the individual schemas
    private void postMigrateMediaInfo(SqliteDatabase db) {
    }

    private void postMigrateWork(SqliteDatabase db) {
    }

    private void postMigrateMediaProvider(SqliteDatabase db) {
    }

    private void postMigrateApp(SqliteDatabase db) {
    }

    private void postMigrateNova(SqliteDatabase db) {
    }

    /**
     * Checks bookmark, RecentlyPlay, SubtitleBean, MediaSubtitleBean, NetworkStreamBean and
     * ThemeBean in that order, which is also the creation order. It returns at the first table
     * that differs from what is read from db, and returns true only after all six match.
     */
    private r_2 validateSchema(SqliteDatabase db) {
        Column column = new Column("uuid", true, 1, "TEXT", 1, null);
        HashMap<String, Column> columns = new HashMap<>(6);
        columns.put("uuid", column);
        // bookmark is the only table in this schema with nullable columns. name, url and icon_url
        // carry false, matching the CREATE statement that omits NOT NULL for them.
        column = new Column("name", false, 0, "TEXT", 1, null);
        columns.put("name", column);
        column = new Column("url", false, 0, "TEXT", 1, null);
        columns.put("url", column);
        column = new Column("icon_url", false, 0, "TEXT", 1, null);
        columns.put("icon_url", column);
        column = new Column("update_time", true, 0, "INTEGER", 1, null);
        columns.put("update_time", column);
        column = new Column("order", true, 0, "INTEGER", 1, null);
        columns.put("order", column);
        HashSet<ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("bookmark", columns, foreignKeys, indices);
        TableInfo existingBookmark = TableInfo.read(db, "bookmark");
        StringBuilder message;
        if (!expected.equals(existingBookmark)) {
            message = new StringBuilder();
            message.append("bookmark(com.synerix.android.vidma.player.db.bean.Bookmark).\n Expected:\n");
            message.append(expected);
            message.append("\n Found:\n");
            message.append(existingBookmark);
            return new r_2(false, message.toString());
        } else {
            columns = new HashMap<>(10);
            Column tableColumn = new Column("uuid", true, 1, "TEXT", 1, null);
            columns.put("uuid", tableColumn);
            tableColumn = new Column("uri", true, 0, "TEXT", 1, null);
            columns.put("uri", tableColumn);
            tableColumn = new Column("local_path", true, 0, "TEXT", 1, null);
            columns.put("local_path", tableColumn);
            tableColumn = new Column("display_name", true, 0, "TEXT", 1, null);
            columns.put("display_name", tableColumn);
            tableColumn = new Column("width", true, 0, "INTEGER", 1, null);
            columns.put("width", tableColumn);
            tableColumn = new Column("height", true, 0, "INTEGER", 1, null);
            columns.put("height", tableColumn);
            tableColumn = new Column("media_id", true, 0, "INTEGER", 1, null);
            columns.put("media_id", tableColumn);
            tableColumn = new Column("play_time_ms", true, 0, "INTEGER", 1, null);
            columns.put("play_time_ms", tableColumn);
            tableColumn = new Column("duration_ms", true, 0, "INTEGER", 1, null);
            columns.put("duration_ms", tableColumn);
            tableColumn = new Column("update_time", true, 0, "INTEGER", 1, null);
            columns.put("update_time", tableColumn);
            foreignKeys = new HashSet<>(0);
            indices = new HashSet<>(0);
            expected = new TableInfo("RecentlyPlay", columns, foreignKeys, indices);
            TableInfo existingRecentlyPlay = TableInfo.read(db, "RecentlyPlay");
            if (!expected.equals(existingRecentlyPlay)) {
                message = new StringBuilder();
                message.append("RecentlyPlay(com.synerix.android.vidma.player.db.bean.RecentlyPlayBean).\n Expected:\n");
                message.append(expected);
                message.append("\n Found:\n");
                message.append(existingRecentlyPlay);
                return new r_2(false, message.toString());
            } else {
                columns = new HashMap<>(6);
                tableColumn = new Column("id", true, 1, "INTEGER", 1, null);
                columns.put("id", tableColumn);
                tableColumn = new Column("display_name", true, 0, "TEXT", 1, null);
                columns.put("display_name", tableColumn);
                tableColumn = new Column("download_path", true, 0, "TEXT", 1, null);
                columns.put("download_path", tableColumn);
                tableColumn = new Column("file_id", true, 0, "INTEGER", 1, null);
                columns.put("file_id", tableColumn);
                tableColumn = new Column("subtitle_id", true, 0, "INTEGER", 1, null);
                columns.put("subtitle_id", tableColumn);
                tableColumn = new Column("update_time", true, 0, "INTEGER", 1, null);
                columns.put("update_time", tableColumn);
                foreignKeys = new HashSet<>(0);
                indices = new HashSet<>(0);
                expected = new TableInfo("SubtitleBean", columns, foreignKeys, indices);
                TableInfo existingSubtitle = TableInfo.read(db, "SubtitleBean");
                if (!expected.equals(existingSubtitle)) {
                    message = new StringBuilder();
                    message.append("SubtitleBean(com.synerix.android.vidma.player.db.bean.SubtitleBean).\n Expected:\n");
                    message.append(expected);
                    message.append("\n Found:\n");
                    message.append(existingSubtitle);
                    return new r_2(false, message.toString());
                } else {
                    columns = new HashMap<>(10);
                    tableColumn = new Column("id", true, 1, "INTEGER", 1, null);
                    columns.put("id", tableColumn);
                    tableColumn = new Column("media_id", true, 0, "INTEGER", 1, null);
                    columns.put("media_id", tableColumn);
                    tableColumn = new Column("media_uri", true, 0, "TEXT", 1, null);
                    columns.put("media_uri", tableColumn);
                    tableColumn = new Column("media_local_path", true, 0, "TEXT", 1, null);
                    columns.put("media_local_path", tableColumn);
                    tableColumn = new Column("display_name", true, 0, "TEXT", 1, null);
                    columns.put("display_name", tableColumn);
                    tableColumn = new Column("download_path", true, 0, "TEXT", 1, null);
                    columns.put("download_path", tableColumn);
                    tableColumn = new Column("file_id", true, 0, "INTEGER", 1, null);
                    columns.put("file_id", tableColumn);
                    tableColumn = new Column("subtitle_id", true, 0, "INTEGER", 1, null);
                    columns.put("subtitle_id", tableColumn);
                    tableColumn = new Column("offset_ms", true, 0, "INTEGER", 1, null);
                    columns.put("offset_ms", tableColumn);
                    tableColumn = new Column("update_time", true, 0, "INTEGER", 1, null);
                    columns.put("update_time", tableColumn);
                    foreignKeys = new HashSet<>(0);
                    indices = new HashSet<>(0);
                    expected = new TableInfo("MediaSubtitleBean", columns, foreignKeys, indices);
                    TableInfo existingMediaSubtitle = TableInfo.read(db, "MediaSubtitleBean");
                    if (!expected.equals(existingMediaSubtitle)) {
                        message = new StringBuilder();
                        message.append("MediaSubtitleBean(com.synerix.android.vidma.player.db.bean.MediaSubtitleBean).\n Expected:\n");
                        message.append(expected);
                        message.append("\n Found:\n");
                        message.append(existingMediaSubtitle);
                        return new r_2(false, message.toString());
                    } else {
                        columns = new HashMap<>(4);
                        tableColumn = new Column("uuid", true, 1, "TEXT", 1, null);
                        columns.put("uuid", tableColumn);
                        // name and url are non-null here, although the columns with the same names
                        // are nullable in bookmark.
                        tableColumn = new Column("name", true, 0, "TEXT", 1, null);
                        columns.put("name", tableColumn);
                        tableColumn = new Column("url", true, 0, "TEXT", 1, null);
                        columns.put("url", tableColumn);
                        tableColumn = new Column("update_time", true, 0, "INTEGER", 1, null);
                        columns.put("update_time", tableColumn);
                        foreignKeys = new HashSet<>(0);
                        indices = new HashSet<>(0);
                        expected = new TableInfo("NetworkStreamBean", columns, foreignKeys, indices);
                        TableInfo existingNetworkStream = TableInfo.read(db, "NetworkStreamBean");
                        if (!expected.equals(existingNetworkStream)) {
                            message = new StringBuilder();
                            message.append("NetworkStreamBean(com.synerix.android.vidma.player.db.bean.NetworkStreamBean).\n Expected:\n");
                            message.append(expected);
                            message.append("\n Found:\n");
                            message.append(existingNetworkStream);
                            return new r_2(false, message.toString());
                        } else {
                            columns = new HashMap<>(5);
                            tableColumn = new Column("id", true, 1, "TEXT", 1, null);
                            columns.put("id", tableColumn);
                            tableColumn = new Column("name", true, 0, "TEXT", 1, null);
                            columns.put("name", tableColumn);
                            tableColumn = new Column("local_dir", true, 0, "TEXT", 1, null);
                            columns.put("local_dir", tableColumn);
                            // The column name is compared without backticks; the quoting exists
                            // only in the SQL text.
                            tableColumn = new Column("using", true, 0, "INTEGER", 1, null);
                            columns.put("using", tableColumn);
                            tableColumn = new Column("version", true, 0, "INTEGER", 1, null);
                            columns.put("version", tableColumn);
                            foreignKeys = new HashSet<>(0);
                            indices = new HashSet<>(0);
                            TableInfo themeBean = new TableInfo("ThemeBean", columns, foreignKeys, indices);
                            TableInfo existingTheme = TableInfo.read(db, "ThemeBean");
                            if (!themeBean.equals(existingTheme)) {
                                message = new StringBuilder();
                                message.append("ThemeBean(com.synerix.android.vidma.player.db.bean.ThemeBean).\n Expected:\n");
                                message.append(themeBean);
                                message.append("\n Found:\n");
                                message.append(existingTheme);
                                return new r_2(false, message.toString());
                            } else {
                                return new r_2(true, null);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void createAllTables(SqliteDatabase db) {
        switch (databaseIndex) {
            case 0 -> {
                // db must be a DownloadListener2, or this cast throws before any table is created.
                // Every statement uses IF NOT EXISTS, so tables that already exist are left
                // untouched and only missing ones are added.
                DownloadListener2 connection = (DownloadListener2) db;
                connection.execSql("CREATE TABLE IF NOT EXISTS `media_info` (`taskId` INTEGER NOT NULL, `sourceUrl` TEXT NOT NULL, `downloadStartTime` INTEGER NOT NULL, `localUri` TEXT, `visited` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` REAL NOT NULL, `thumbnailUrl` TEXT, `fromUrl` TEXT, `totalSize` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `isImg` INTEGER NOT NULL, `isAudioTag` INTEGER NOT NULL, `headerReferer` TEXT, `headerUserAgent` TEXT, `headerMap` TEXT, `dataSource` TEXT, `mimeType` TEXT, `parentTaskId` INTEGER NOT NULL, `mediaUri` TEXT, `downloadCompleteCount` INTEGER NOT NULL, `resumeTime` INTEGER NOT NULL, `targetSavePath` TEXT, `fileType` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id is the INTEGER PRIMARY KEY, so INSERT OR REPLACE keeps room_master_table at a
                // single row with id 42. Each run overwrites the hash instead of failing on the
                // duplicate key. Every schema writes its own hash value this way.
                connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '482743473a652892d97277c3052d9385')");
            }
            case 1 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                // Dependency is created before WorkSpec even though both of its keys reference
                // WorkSpec(id). SQLite accepts a foreign key to a table that does not exist yet
                // and resolves it only when rows are written. Each foreign-key column gets its own
                // index in the next two statements, and onValidateSchema case 1 expects exactly
                // those index names.
                connection.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // The only nullable columns are input_merger_class_name, required_network_type and
                // content_uri_triggers. onValidateSchema flags exactly those three with false.
                // Adding or removing NOT NULL on any column here needs the matching flag change
                // there.
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                connection.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // long_value is nullable, matching the false flag in the Preference check; `key`
                // stays quoted like every other identifier.
                connection.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
            }
            case 2 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                // url is the whole primary key of web_history, and text is the whole key of
                // search_record. Two rows can therefore never share a url or a text in their
                // table.
                connection.execSql("CREATE TABLE IF NOT EXISTS `web_history` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `iconLocalPath` TEXT NOT NULL, `createTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS `search_record` (`text` TEXT NOT NULL, `createTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`text`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd89c16ea2f71414b5be8b9f5914edb47')");
            }
            case 3 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                // `order` is an SQL keyword, so the backticks are required. name, url and icon_url
                // are the only nullable columns, matching the false flags in validateSchema.
                connection.execSql("CREATE TABLE IF NOT EXISTS `bookmark` (`uuid` TEXT NOT NULL, `name` TEXT, `url` TEXT, `icon_url` TEXT, `update_time` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS `RecentlyPlay` (`uuid` TEXT NOT NULL, `uri` TEXT NOT NULL, `local_path` TEXT NOT NULL, `display_name` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `play_time_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS `SubtitleBean` (`id` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `download_path` TEXT NOT NULL, `file_id` INTEGER NOT NULL, `subtitle_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS `MediaSubtitleBean` (`id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `media_uri` TEXT NOT NULL, `media_local_path` TEXT NOT NULL, `display_name` TEXT NOT NULL, `download_path` TEXT NOT NULL, `file_id` INTEGER NOT NULL, `subtitle_id` INTEGER NOT NULL, `offset_ms` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS `NetworkStreamBean` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // `using` is an SQL keyword and must stay quoted. id here is TEXT, unlike the
                // INTEGER id of SubtitleBean and MediaSubtitleBean.
                connection.execSql("CREATE TABLE IF NOT EXISTS `ThemeBean` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `local_dir` TEXT NOT NULL, `using` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same single-row write as the other schemas, with this schema's own hash.
                connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e49f2642f29d773b99c8af6b7d1f0dd')");
            }
            default -> {
                DownloadListener2 connection = (DownloadListener2) db;
                // id is declared last but is the only primary-key column. Its Column in the
                // default validation branch carries 1, while title and url carry 0.
                connection.execSql("CREATE TABLE IF NOT EXISTS `fav_web_site` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd55eaab36d51bfc762b81f4d5c2cc1c')");
            }
        }
    }

    @Override
    public final void dropAllTables(SqliteDatabase db) {

        switch (this.databaseIndex) {
            case 0 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                // IF EXISTS turns each drop into a no-op for a missing table, so a partly created
                // schema can still be cleared. The drops happen before the hooks run, so every
                // hook sees the database without these tables.
                connection.execSql("DROP TABLE IF EXISTS `media_info`");
                MediaInfoDatabase_Impl mediaInfoDb = (MediaInfoDatabase_Impl) this.database;
                // The null test comes first, then the count is taken once before the loop, so the
                // loop runs exactly that many times. When the null test fails, no hook runs but
                // the tables stay dropped. Each element is cast to n_2 and called in list order
                // with the same db.
                if (MediaInfoDatabase_Impl.getCallbacks(mediaInfoDb) != null) {
                    int count = MediaInfoDatabase_Impl.getCallbacks2(mediaInfoDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) MediaInfoDatabase_Impl.getCallbacks4(mediaInfoDb).get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            case 1 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                // Dependency is dropped before WorkSpec. When foreign keys are enforced on the
                // connection, dropping WorkSpec first deletes its rows, and the CASCADE rules
                // remove matching rows from the child tables that are dropped right after.
                connection.execSql("DROP TABLE IF EXISTS `Dependency`");
                connection.execSql("DROP TABLE IF EXISTS `WorkSpec`");
                connection.execSql("DROP TABLE IF EXISTS `WorkTag`");
                connection.execSql("DROP TABLE IF EXISTS `SystemIdInfo`");
                connection.execSql("DROP TABLE IF EXISTS `WorkName`");
                connection.execSql("DROP TABLE IF EXISTS `WorkProgress`");
                connection.execSql("DROP TABLE IF EXISTS `Preference`");
                WorkDatabase_Impl workDb = (WorkDatabase_Impl) this.database;
                // Same null test, single count and in-order loop as case 0.
                if (WorkDatabase_Impl.j(workDb) != null) {
                    int count = WorkDatabase_Impl.k(workDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) WorkDatabase_Impl.m(workDb).get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            case 2 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                connection.execSql("DROP TABLE IF EXISTS `web_history`");
                connection.execSql("DROP TABLE IF EXISTS `search_record`");
                // This cast is to the mediaprovider class, which has the same simple name as the
                // downloader class cast in case 0. Indices 0 and 2 therefore cannot be swapped,
                // even though both classes are called MediaInfoDatabase_Impl.
                com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl providerDb = (com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl) this.database;
                if (com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks(providerDb) != null) {
                    int count = com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks2(providerDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks4(providerDb).get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            case 3 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                connection.execSql("DROP TABLE IF EXISTS `bookmark`");
                connection.execSql("DROP TABLE IF EXISTS `RecentlyPlay`");
                connection.execSql("DROP TABLE IF EXISTS `SubtitleBean`");
                connection.execSql("DROP TABLE IF EXISTS `MediaSubtitleBean`");
                connection.execSql("DROP TABLE IF EXISTS `NetworkStreamBean`");
                connection.execSql("DROP TABLE IF EXISTS `ThemeBean`");
                AppDatabase_Impl appDb = (AppDatabase_Impl) this.database;
                if (AppDatabase_Impl.getCallbacks(appDb) != null) {
                    int count = AppDatabase_Impl.getCallbacks2(appDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) AppDatabase_Impl.getCallbacks4(appDb).get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            default -> {
                DownloadListener2 connection = (DownloadListener2) db;
                connection.execSql("DROP TABLE IF EXISTS `fav_web_site`");
                NovaDatabase_Impl novaDb = (NovaDatabase_Impl) this.database;
                if (NovaDatabase_Impl.getCallbacks(novaDb) != null) {
                    int count = NovaDatabase_Impl.getCallbacks2(novaDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) NovaDatabase_Impl.getCallbacks4(novaDb).get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
        }
    }

    /**
     * Touches no tables; it passes db to each creation hook of the chosen database in list order.
     * Unlike the other callbacks, db is not cast here.
     */
    @Override
    public final void onCreate(SqliteDatabase db) {
        switch (this.databaseIndex) {
            case 0 -> {
                MediaInfoDatabase_Impl mediaInfoDb = (MediaInfoDatabase_Impl) this.database;
                if (MediaInfoDatabase_Impl.getCallbacks5(mediaInfoDb) != null) {
                    int count = MediaInfoDatabase_Impl.getCallbacks6(mediaInfoDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) MediaInfoDatabase_Impl.getCallbacks7(mediaInfoDb).get(i);
                        callback.onCreate(db);
                    }
                }
            }
            case 1 -> {
                WorkDatabase_Impl workDb = (WorkDatabase_Impl) this.database;
                if (WorkDatabase_Impl.n(workDb) != null) {
                    int count = WorkDatabase_Impl.o(workDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) WorkDatabase_Impl.p(workDb).get(i);
                        callback.onCreate(db);
                    }
                }
            }
            case 2 -> {
                com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl providerDb = (com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl) this.database;
                if (com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks5(providerDb) != null) {
                    int count = com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks6(providerDb).size();

                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks7(providerDb).get(i);
                        callback.onCreate(db);
                    }
                }
            }
            case 3 -> {
                AppDatabase_Impl appDb = (AppDatabase_Impl) this.database;
                if (AppDatabase_Impl.getCallbacks5(appDb) != null) {
                    int count = AppDatabase_Impl.getCallbacks6(appDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) AppDatabase_Impl.getCallbacks7(appDb).get(i);
                        callback.onCreate(db);
                    }
                }
            }
            default -> {
                NovaDatabase_Impl novaDb = (NovaDatabase_Impl) this.database;
                if (NovaDatabase_Impl.getCallbacks5(novaDb) != null) {
                    int count = NovaDatabase_Impl.getCallbacks6(novaDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) NovaDatabase_Impl.getCallbacks7(novaDb).get(i);
                        callback.onCreate(db);
                    }
                }
            }
        }
    }

    @Override
    public final void onOpen(SqliteDatabase db) {
        switch (databaseIndex) {
            case 0 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                MediaInfoDatabase_Impl mediaInfoDb = (MediaInfoDatabase_Impl) this.database;
                // setDatabase and internalInitInvalidationTracker both run before the first open
                // hook, so every hook runs after both steps have finished.
                MediaInfoDatabase_Impl.setDatabase(mediaInfoDb, connection);
                mediaInfoDb.internalInitInvalidationTracker(db);
                if (MediaInfoDatabase_Impl.getCallbacks8(mediaInfoDb) != null) {
                    int count = MediaInfoDatabase_Impl.getCallbacks9(mediaInfoDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) MediaInfoDatabase_Impl.getCallbacks3(mediaInfoDb).get(i);
                        callback.onOpen(db);
                    }
                }
            }
            case 1 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                WorkDatabase_Impl workDb = (WorkDatabase_Impl) this.database;
                WorkDatabase_Impl.q(workDb, connection);
                // SQLite turns foreign-key enforcement off on every new connection, so the CASCADE
                // clauses on the WorkManager tables do nothing until this runs. The setting
                // belongs to the connection, not the file, so it has to run on every open. The
                // other schemas declare no foreign keys and do not set it.
                connection.execSql("PRAGMA foreign_keys = ON");
                workDb.internalInitInvalidationTracker(db);
                if (WorkDatabase_Impl.r(workDb) != null) {
                    int count = WorkDatabase_Impl.s(workDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) WorkDatabase_Impl.l(workDb).get(i);
                        callback.onOpen(db);
                    }
                }
            }
            case 2 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl providerDb = (com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl) this.database;
                com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.setDatabase(providerDb, connection);
                providerDb.internalInitInvalidationTracker(db);
                if (com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks8(providerDb) != null) {
                    int count = com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks9(providerDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) com.zalsabex.android.mediaprovider.db.MediaInfoDatabase_Impl.getCallbacks3(providerDb).get(i);
                        callback.onOpen(db);
                    }
                }
            }
            case 3 -> {
                DownloadListener2 connection = (DownloadListener2) db;
                AppDatabase_Impl appDb = (AppDatabase_Impl) this.database;
                AppDatabase_Impl.setDatabase(appDb, connection);
                appDb.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.getCallbacks8(appDb) != null) {
                    int count = AppDatabase_Impl.getCallbacks9(appDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) AppDatabase_Impl.getCallbacks3(appDb).get(i);
                        callback.onOpen(db);
                    }
                }
            }
            default -> {
                DownloadListener2 connection = (DownloadListener2) db;
                NovaDatabase_Impl novaDb = (NovaDatabase_Impl) this.database;
                NovaDatabase_Impl.setDatabase(novaDb, connection);
                novaDb.internalInitInvalidationTracker(db);
                if (NovaDatabase_Impl.getCallbacks8(novaDb) != null) {
                    int count = NovaDatabase_Impl.getCallbacks9(novaDb).size();
                    for (int i = 0; i < count; ++i) {
                        n_2 callback = (n_2) NovaDatabase_Impl.getCallbacks3(novaDb).get(i);
                        callback.onOpen(db);
                    }
                }
            }
        }
    }

    @Override
    public final void onPostMigrate(SqliteDatabase db) {
        int i = this.databaseIndex;
    }

    @Override
    public final void onPreMigrate(SqliteDatabase db) {
        int index = this.databaseIndex;
        if (index == 0) {
            d_2.e(db);
        } else if (index == 1) {
            d_2.e(db);
        } else if (index == 2) {
            d_2.e(db);
        } else if (index == 3) {
            d_2.e(db);
        } else {
            d_2.e(db);
        }
    }

    /**
     * Tables are compared one at a time in a fixed order. The first mismatch returns false with a
     * message shaped "table(class).\n Expected:\n...\n Found:\n...", and later tables are not
     * read. The result is true with a null message only when every table matches.
     */
    @Override
    public final r_2 onValidateSchema(SqliteDatabase db) {

        switch (this.databaseIndex) {
            case 0 -> {
                // The map is sized 24, one entry per media_info column. The nullable columns are
                // the TEXT ones written without NOT NULL in createAllTables, such as localUri and
                // mimeType. duration is the only REAL column.
                HashMap<String, Column> columns = new HashMap(24);
                Column column = new Column("taskId", true, 1, "INTEGER", 1, null);
                columns.put("taskId", column);
                column = new Column("sourceUrl", true, 0, "TEXT", 1, null);
                columns.put("sourceUrl", column);
                column = new Column("downloadStartTime", true, 0, "INTEGER", 1, null);
                columns.put("downloadStartTime", column);
                column = new Column("localUri", false, 0, "TEXT", 1, null);
                columns.put("localUri", column);
                column = new Column("visited", true, 0, "INTEGER", 1, null);
                columns.put("visited", column);
                column = new Column("name", true, 0, "TEXT", 1, null);
                columns.put("name", column);
                column = new Column("duration", true, 0, "REAL", 1, null);
                columns.put("duration", column);
                column = new Column("thumbnailUrl", false, 0, "TEXT", 1, null);
                columns.put("thumbnailUrl", column);
                column = new Column("fromUrl", false, 0, "TEXT", 1, null);
                columns.put("fromUrl", column);
                column = new Column("totalSize", true, 0, "INTEGER", 1, null);
                columns.put("totalSize", column);
                column = new Column("isGroup", true, 0, "INTEGER", 1, null);
                columns.put("isGroup", column);
                column = new Column("isImg", true, 0, "INTEGER", 1, null);
                columns.put("isImg", column);
                column = new Column("isAudioTag", true, 0, "INTEGER", 1, null);
                columns.put("isAudioTag", column);
                column = new Column("headerReferer", false, 0, "TEXT", 1, null);
                columns.put("headerReferer", column);
                column = new Column("headerUserAgent", false, 0, "TEXT", 1, null);
                columns.put("headerUserAgent", column);
                column = new Column("headerMap", false, 0, "TEXT", 1, null);
                columns.put("headerMap", column);
                column = new Column("dataSource", false, 0, "TEXT", 1, null);
                columns.put("dataSource", column);
                column = new Column("mimeType", false, 0, "TEXT", 1, null);
                columns.put("mimeType", column);
                column = new Column("parentTaskId", true, 0, "INTEGER", 1, null);
                columns.put("parentTaskId", column);
                column = new Column("mediaUri", false, 0, "TEXT", 1, null);
                columns.put("mediaUri", column);
                column = new Column("downloadCompleteCount", true, 0, "INTEGER", 1, null);
                columns.put("downloadCompleteCount", column);
                column = new Column("resumeTime", true, 0, "INTEGER", 1, null);
                columns.put("resumeTime", column);
                column = new Column("targetSavePath", false, 0, "TEXT", 1, null);
                columns.put("targetSavePath", column);
                column = new Column("fileType", true, 0, "INTEGER", 1, null);
                columns.put("fileType", column);
                HashSet<ForeignKey> foreignKeys = new HashSet(0);
                HashSet<Index> indices = new HashSet(0);
                TableInfo mediaInfo = new TableInfo("media_info", columns, foreignKeys, indices);
                TableInfo existingMediaInfo = TableInfo.read(db, "media_info");
                return !mediaInfo.equals(existingMediaInfo)
                        ? new r_2(false, "media_info(com.synerix.android.downloader.db.task.MediaInfo).\n Expected:\n" + mediaInfo + "\n Found:\n" + existingMediaInfo)
                        : new r_2(true, null);
            }
            case 1 -> {
                HashMap<String, Column> columns = new HashMap(2);
                Column column = new Column("work_spec_id", true, 1, "TEXT", 1, null);
                columns.put("work_spec_id", column);
                // The third argument follows each column's place in the PRIMARY KEY clause.
                // work_spec_id is 1 and prerequisite_id is 2 of the composite key; columns outside
                // the key carry 0. Swapping the two would no longer match PRIMARY
                // KEY(`work_spec_id`, `prerequisite_id`).
                column = new Column("prerequisite_id", true, 2, "TEXT", 1, null);
                columns.put("prerequisite_id", column);
                HashSet dependencyForeignKeys = new HashSet(2);
                // Both keys point at WorkSpec(id) with CASCADE on update and delete, the same two
                // clauses that appear in the Dependency CREATE statement.
                dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet<Index> dependencyIndices = new HashSet(2);
                dependencyIndices.add(new Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                dependencyIndices.add(new Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                TableInfo dependency = new TableInfo("Dependency", columns, dependencyForeignKeys, dependencyIndices);
                TableInfo existingDependency = TableInfo.read(db, "Dependency");
                StringBuilder message;
                if (!dependency.equals(existingDependency)) {
                    message = new StringBuilder();
                    message.append("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n");
                    message.append(dependency);
                    message.append("\n Found:\n");
                    message.append(existingDependency);
                    return new r_2(false, message.toString());
                } else {
                    // The map is sized 25, one entry per WorkSpec column, and id is the only
                    // primary-key column. The two Index entries below match the CREATE INDEX
                    // statements on schedule_requested_at and period_start_time.
                    columns = new HashMap(25);
                    column = new Column("id", true, 1, "TEXT", 1, null);
                    columns.put("id", column);
                    column = new Column("state", true, 0, "INTEGER", 1, null);
                    columns.put("state", column);
                    column = new Column("worker_class_name", true, 0, "TEXT", 1, null);
                    columns.put("worker_class_name", column);
                    column = new Column("input_merger_class_name", false, 0, "TEXT", 1, null);
                    columns.put("input_merger_class_name", column);
                    column = new Column("input", true, 0, "BLOB", 1, null);
                    columns.put("input", column);
                    column = new Column("output", true, 0, "BLOB", 1, null);
                    columns.put("output", column);
                    column = new Column("initial_delay", true, 0, "INTEGER", 1, null);
                    columns.put("initial_delay", column);
                    column = new Column("interval_duration", true, 0, "INTEGER", 1, null);
                    columns.put("interval_duration", column);
                    column = new Column("flex_duration", true, 0, "INTEGER", 1, null);
                    columns.put("flex_duration", column);
                    column = new Column("run_attempt_count", true, 0, "INTEGER", 1, null);
                    columns.put("run_attempt_count", column);
                    column = new Column("backoff_policy", true, 0, "INTEGER", 1, null);
                    columns.put("backoff_policy", column);
                    column = new Column("backoff_delay_duration", true, 0, "INTEGER", 1, null);
                    columns.put("backoff_delay_duration", column);
                    column = new Column("period_start_time", true, 0, "INTEGER", 1, null);
                    columns.put("period_start_time", column);
                    column = new Column("minimum_retention_duration", true, 0, "INTEGER", 1, null);
                    columns.put("minimum_retention_duration", column);
                    column = new Column("schedule_requested_at", true, 0, "INTEGER", 1, null);
                    columns.put("schedule_requested_at", column);
                    column = new Column("run_in_foreground", true, 0, "INTEGER", 1, null);
                    columns.put("run_in_foreground", column);
                    column = new Column("out_of_quota_policy", true, 0, "INTEGER", 1, null);
                    columns.put("out_of_quota_policy", column);
                    column = new Column("required_network_type", false, 0, "INTEGER", 1, null);
                    columns.put("required_network_type", column);
                    column = new Column("requires_charging", true, 0, "INTEGER", 1, null);
                    columns.put("requires_charging", column);
                    column = new Column("requires_device_idle", true, 0, "INTEGER", 1, null);
                    columns.put("requires_device_idle", column);
                    column = new Column("requires_battery_not_low", true, 0, "INTEGER", 1, null);
                    columns.put("requires_battery_not_low", column);
                    column = new Column("requires_storage_not_low", true, 0, "INTEGER", 1, null);
                    columns.put("requires_storage_not_low", column);
                    column = new Column("trigger_content_update_delay", true, 0, "INTEGER", 1, null);
                    columns.put("trigger_content_update_delay", column);
                    column = new Column("trigger_max_content_delay", true, 0, "INTEGER", 1, null);
                    columns.put("trigger_max_content_delay", column);
                    column = new Column("content_uri_triggers", false, 0, "BLOB", 1, null);
                    columns.put("content_uri_triggers", column);
                    HashSet<ForeignKey> workSpecForeignKeys = new HashSet(0);
                    HashSet workSpecIndices = new HashSet(2);
                    workSpecIndices.add(new Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                    workSpecIndices.add(new Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                    TableInfo workSpec = new TableInfo("WorkSpec", columns, workSpecForeignKeys, workSpecIndices);
                    TableInfo existingWorkSpec = TableInfo.read(db, "WorkSpec");
                    if (!workSpec.equals(existingWorkSpec)) {
                        message = new StringBuilder();
                        message.append("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n");
                        message.append(workSpec);
                        message.append("\n Found:\n");
                        message.append(existingWorkSpec);
                        return new r_2(false, message.toString());
                    } else {
                        columns = new HashMap<>(2);
                        column = new Column("tag", true, 1, "TEXT", 1, null);
                        columns.put("tag", column);
                        column = new Column("work_spec_id", true, 2, "TEXT", 1, null);
                        columns.put("work_spec_id", column);
                        HashSet workTagForeignKeys = new HashSet(1);
                        workTagForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet tableKeys = new HashSet(1);
                        tableKeys.add(new Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                        TableInfo workTag = new TableInfo("WorkTag", columns, workTagForeignKeys, tableKeys);
                        TableInfo existingWorkTag = TableInfo.read(db, "WorkTag");
                        if (!workTag.equals(existingWorkTag)) {
                            message = new StringBuilder();
                            message.append("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n");
                            message.append(workTag);
                            message.append("\n Found:\n");
                            message.append(existingWorkTag);
                            return new r_2(false, message.toString());
                        } else {
                            columns = new HashMap<>(2);
                            column = new Column("work_spec_id", true, 1, "TEXT", 1, null);
                            columns.put("work_spec_id", column);
                            column = new Column("system_id", true, 0, "INTEGER", 1, null);
                            columns.put("system_id", column);
                            HashSet keys = new HashSet(1);
                            keys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                            // SystemIdInfo has a foreign key but an empty index set, matching its
                            // CREATE, which adds no index. WorkProgress below follows the same
                            // pattern.
                            HashSet emptyKeys = new HashSet(0);
                            TableInfo table = new TableInfo("SystemIdInfo", columns, keys, emptyKeys);
                            TableInfo existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo");
                            if (!table.equals(existingSystemIdInfo)) {
                                message = new StringBuilder();
                                message.append("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n");
                                message.append(table);
                                message.append("\n Found:\n");
                                message.append(existingSystemIdInfo);
                                return new r_2(false, message.toString());
                            } else {
                                columns = new HashMap<>(2);
                                column = new Column("name", true, 1, "TEXT", 1, null);
                                columns.put("name", column);
                                column = new Column("work_spec_id", true, 2, "TEXT", 1, null);
                                columns.put("work_spec_id", column);
                                tableKeys = new HashSet(1);
                                tableKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                keys = new HashSet(1);
                                keys.add(new Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                                table = new TableInfo("WorkName", columns, tableKeys, keys);
                                TableInfo existingWorkName = TableInfo.read(db, "WorkName");
                                if (!table.equals(existingWorkName)) {
                                    message = new StringBuilder();
                                    message.append("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n");
                                    message.append(table);
                                    message.append("\n Found:\n");
                                    message.append(existingWorkName);
                                    return new r_2(false, message.toString());
                                } else {
                                    columns = new HashMap<>(2);
                                    column = new Column("work_spec_id", true, 1, "TEXT", 1, null);
                                    columns.put("work_spec_id", column);
                                    column = new Column("progress", true, 0, "BLOB", 1, null);
                                    columns.put("progress", column);
                                    keys = new HashSet(1);
                                    keys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                    emptyKeys = new HashSet(0);
                                    TableInfo workProgress = new TableInfo("WorkProgress", columns, keys, emptyKeys);
                                    TableInfo existingWorkProgress = TableInfo.read(db, "WorkProgress");
                                    if (!workProgress.equals(existingWorkProgress)) {
                                        message = new StringBuilder();
                                        message.append("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n");
                                        message.append(workProgress);
                                        message.append("\n Found:\n");
                                        message.append(existingWorkProgress);
                                        return new r_2(false, message.toString());
                                    } else {
                                        columns = new HashMap<>(2);
                                        column = new Column("key", true, 1, "TEXT", 1, null);
                                        columns.put("key", column);
                                        column = new Column("long_value", false, 0, "INTEGER", 1, null);
                                        columns.put("long_value", column);
                                        emptyKeys = new HashSet(0);
                                        keys = new HashSet(0);
                                        table = new TableInfo("Preference", columns, emptyKeys, keys);
                                        TableInfo existingPreference = TableInfo.read(db, "Preference");
                                        if (!table.equals(existingPreference)) {
                                            message = new StringBuilder();
                                            message.append("Preference(androidx.work.impl.model.Preference).\n Expected:\n");
                                            message.append(table);
                                            message.append("\n Found:\n");
                                            message.append(existingPreference);
                                            return new r_2(false, message.toString());
                                        } else {
                                            return new r_2(true, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            case 2 -> {
                HashMap<String, Column> columns = new HashMap(4);
                Column column = new Column("url", true, 1, "TEXT", 1, null);
                columns.put("url", column);
                column = new Column("title", true, 0, "TEXT", 1, null);
                columns.put("title", column);
                column = new Column("iconLocalPath", true, 0, "TEXT", 1, null);
                columns.put("iconLocalPath", column);
                column = new Column("createTimeMillis", true, 0, "INTEGER", 1, null);
                columns.put("createTimeMillis", column);
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo webHistory = new TableInfo("web_history", columns, foreignKeys, indices);
                TableInfo existingWebHistory = TableInfo.read(db, "web_history");
                StringBuilder message;
                if (!webHistory.equals(existingWebHistory)) {
                    message = new StringBuilder();
                    message.append("web_history(com.zalsabex.android.mediaprovider.db.WebHistoryBean).\n Expected:\n");
                    message.append(webHistory);
                    message.append("\n Found:\n");
                    message.append(existingWebHistory);
                    return new r_2(false, message.toString());
                } else {
                    columns = new HashMap<>(2);
                    column = new Column("text", true, 1, "TEXT", 1, null);
                    columns.put("text", column);
                    column = new Column("createTimeMillis", true, 0, "INTEGER", 1, null);
                    columns.put("createTimeMillis", column);
                    foreignKeys = new HashSet(0);
                    indices = new HashSet(0);
                    TableInfo searchRecord = new TableInfo("search_record", columns, foreignKeys, indices);
                    TableInfo existingSearchRecord = TableInfo.read(db, "search_record");
                    if (!searchRecord.equals(existingSearchRecord)) {
                        message = new StringBuilder();
                        message.append("search_record(com.zalsabex.android.mediaprovider.db.SearchRecord).\n Expected:\n");
                        message.append(searchRecord);
                        message.append("\n Found:\n");
                        message.append(existingSearchRecord);
                        return new r_2(false, message.toString());
                    } else {
                        return new r_2(true, null);
                    }
                }
            }
            case 3 -> {
                // The six player tables are checked by validateSchema.
                return RoomOpenDelegate.this.validateSchema(db);
            }
            default -> {
                HashMap<String, Column> columns = new HashMap(3);
                // title and url carry 0. id, declared last in the CREATE statement, is the primary
                // key.
                Column column = new Column("title", true, 0, "TEXT", 1, null);
                columns.put("title", column);
                column = new Column("url", true, 0, "TEXT", 1, null);
                columns.put("url", column);
                column = new Column("id", true, 1, "INTEGER", 1, null);
                columns.put("id", column);
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo favWebSite = new TableInfo("fav_web_site", columns, foreignKeys, indices);
                TableInfo existingFavWebSite = TableInfo.read(db, "fav_web_site");
                return !favWebSite.equals(existingFavWebSite)
                        ? new r_2(false, "fav_web_site(free.video.downloader.converter.music.data.FavoriteBean).\n Expected:\n" + favWebSite + "\n Found:\n" + existingFavWebSite)
                        : new r_2(true, null);
            }
        }
    }
}
