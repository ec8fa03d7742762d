/*
 * Acts as the Room open-helper delegate for four separate schemas, choosing one by databaseIndex
 * on each call: a download media_info table, a web_history and search_record pair, a six-table
 * player schema, and a single fav_web_site table. Room's open helper drives it: createAllTables
 * builds the tables and stamps room_master_table with that schema's identity hash,
 * onValidateSchema compares each live table with an expected TableInfo, and dropAllTables clears
 * them for a destructive migration. Lifecycle events go through the Host interface, which the
 * owning database must implement, to the builder's callbacks and its invalidation tracker. The
 * only state is the database reference and the index, both fixed at construction.
 */
package app.db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * One class serves every schema, so each overridden method switches on databaseIndex. Only 0, 2
 * and 3 have their own branches, and every other value, 1 included, falls to the default branch
 * that handles fav_web_site.
 */
public final class RoomOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * What the delegate needs of its database's protected Room state; each *_Impl that uses this
     * delegate implements it: getCallbacks returns the builder's callbacks (Room 2.8 keeps them in
     * DatabaseConfiguration.callbacks; mCallbacks stays null), onDatabaseOpened runs
     * internalInitInvalidationTracker(db).
     */
    public interface Host {
        /**
         * Every caller tests the result for null before looping, so null means no callback runs.
         * The list is fetched again for the size and for each element, so all of those calls must
         * return the same list.
         */
        List<? extends RoomDatabase.Callback> getCallbacks();

        /**
         * Called only from onOpen, for every index, and before any builder onOpen callback runs.
         */
        void onDatabaseOpened(SupportSQLiteDatabase db);
    }


    /**
     * Held as a plain RoomDatabase but cast to Host in dropAllTables, onCreate and onOpen. A
     * database that does not implement Host fails there with a ClassCastException.
     */
    public final RoomDatabase database;
    // Selects the schema: 0 downloader media info, 1 WorkManager, 2 media provider, 3 player app, otherwise favorites
    public final int databaseIndex;

    /**
     * Declares schema version 5 to the open helper and fixes the index at 3, so this constructor
     * always selects the six-table player schema.
     */
    public RoomOpenDelegate(RoomDatabase database) {
        super(5);
        databaseIndex = 3;
        this.database = database;
    }

    /**
     * Declares schema version 1 whatever index is passed. For example, new RoomOpenDelegate(db, 0)
     * gets media_info at version 1, and new RoomOpenDelegate(db, 7) gets fav_web_site at version
     * 1.
     */
    public RoomOpenDelegate(RoomDatabase database, int i) {
        super(1);
        databaseIndex = i;
        this.database = database;
    }

    // Empty post-migration hooks of the individual schemas
    private void postMigrateMediaInfo(SupportSQLiteDatabase db) {
    }

    private void postMigrateMediaProvider(SupportSQLiteDatabase db) {
    }

    private void postMigrateApp(SupportSQLiteDatabase db) {
    }

    private void postMigrateNova(SupportSQLiteDatabase db) {
    }

    /**
     * Checks the six player tables in a fixed order: bookmark, RecentlyPlay, SubtitleBean,
     * MediaSubtitleBean, NetworkStreamBean, then ThemeBean. It returns at the first mismatch, so
     * one failing result names just one table even if later tables also differ. Only when all six
     * match does it return a successful result.
     */
    private RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase db) {
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and origin. Position 1 marks the table's single key column, and 0 marks every
        // other column.
        Column column = new Column("uuid", "TEXT", true, 1, null, 1);
        HashMap<String, Column> columns = new HashMap<>(6);
        columns.put("uuid", column);
        // The not-null flag is false for name, url and icon_url because their CREATE statement
        // leaves out NOT NULL. The flag and the DDL must change together, or validation fails on a
        // freshly created table.
        column = new Column("name", "TEXT", false, 0, null, 1);
        columns.put("name", column);
        column = new Column("url", "TEXT", false, 0, null, 1);
        columns.put("url", column);
        column = new Column("icon_url", "TEXT", false, 0, null, 1);
        columns.put("icon_url", column);
        column = new Column("update_time", "INTEGER", true, 0, null, 1);
        columns.put("update_time", column);
        // order is an SQL keyword, which is why the CREATE statement puts it in backticks. Here it
        // is only a map key and needs no quoting.
        column = new Column("order", "INTEGER", true, 0, null, 1);
        columns.put("order", column);
        // Empty sets mean the expected table has no foreign keys and no indices. Adding an index
        // to the DDL without adding it here would make the comparison fail.
        HashSet<ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("bookmark", columns, foreignKeys, indices);
        // Reads the live column, foreign-key and index layout from the open database. A missing
        // table comes back with no columns and does not equal the expected info.
        TableInfo existingBookmark = TableInfo.read(db, "bookmark");
        StringBuilder message;
        // On a mismatch, the message puts the expected and the found TableInfo side by side so the
        // difference can be read off. The success flag is false.
        if (!expected.equals(existingBookmark)) {
            message = new StringBuilder();
            message.append("bookmark(com.synerix.android.vidma.player.db.bean.Bookmark).\n Expected:\n");
            message.append(expected);
            message.append("\n Found:\n");
            message.append(existingBookmark);
            return new RoomOpenHelper.ValidationResult(false, message.toString());
        } else {
            // The same local variables are rebuilt for each later table. The initial map capacity
            // is that table's column count, 10 for RecentlyPlay.
            columns = new HashMap<>(10);
            Column tableColumn = new Column("uuid", "TEXT", true, 1, null, 1);
            columns.put("uuid", tableColumn);
            tableColumn = new Column("uri", "TEXT", true, 0, null, 1);
            columns.put("uri", tableColumn);
            tableColumn = new Column("local_path", "TEXT", true, 0, null, 1);
            columns.put("local_path", tableColumn);
            tableColumn = new Column("display_name", "TEXT", true, 0, null, 1);
            columns.put("display_name", tableColumn);
            tableColumn = new Column("width", "INTEGER", true, 0, null, 1);
            columns.put("width", tableColumn);
            tableColumn = new Column("height", "INTEGER", true, 0, null, 1);
            columns.put("height", tableColumn);
            tableColumn = new Column("media_id", "INTEGER", true, 0, null, 1);
            columns.put("media_id", tableColumn);
            tableColumn = new Column("play_time_ms", "INTEGER", true, 0, null, 1);
            columns.put("play_time_ms", tableColumn);
            tableColumn = new Column("duration_ms", "INTEGER", true, 0, null, 1);
            columns.put("duration_ms", tableColumn);
            tableColumn = new Column("update_time", "INTEGER", true, 0, null, 1);
            columns.put("update_time", tableColumn);
            foreignKeys = new HashSet<>(0);
            indices = new HashSet<>(0);
            // RecentlyPlay uses uuid as its key, and all ten of its columns are NOT NULL, as in
            // its CREATE statement.
            expected = new TableInfo("RecentlyPlay", columns, foreignKeys, indices);
            TableInfo existingRecentlyPlay = TableInfo.read(db, "RecentlyPlay");
            if (!expected.equals(existingRecentlyPlay)) {
                message = new StringBuilder();
                message.append("RecentlyPlay(com.synerix.android.vidma.player.db.bean.RecentlyPlayBean).\n Expected:\n");
                message.append(expected);
                message.append("\n Found:\n");
                message.append(existingRecentlyPlay);
                return new RoomOpenHelper.ValidationResult(false, message.toString());
            } else {
                columns = new HashMap<>(6);
                tableColumn = new Column("id", "INTEGER", true, 1, null, 1);
                columns.put("id", tableColumn);
                tableColumn = new Column("display_name", "TEXT", true, 0, null, 1);
                columns.put("display_name", tableColumn);
                tableColumn = new Column("download_path", "TEXT", true, 0, null, 1);
                columns.put("download_path", tableColumn);
                tableColumn = new Column("file_id", "INTEGER", true, 0, null, 1);
                columns.put("file_id", tableColumn);
                tableColumn = new Column("subtitle_id", "INTEGER", true, 0, null, 1);
                columns.put("subtitle_id", tableColumn);
                tableColumn = new Column("update_time", "INTEGER", true, 0, null, 1);
                columns.put("update_time", tableColumn);
                foreignKeys = new HashSet<>(0);
                indices = new HashSet<>(0);
                // SubtitleBean has six columns, with an INTEGER id as its key.
                expected = new TableInfo("SubtitleBean", columns, foreignKeys, indices);
                TableInfo existingSubtitle = TableInfo.read(db, "SubtitleBean");
                if (!expected.equals(existingSubtitle)) {
                    message = new StringBuilder();
                    message.append("SubtitleBean(com.synerix.android.vidma.player.db.bean.SubtitleBean).\n Expected:\n");
                    message.append(expected);
                    message.append("\n Found:\n");
                    message.append(existingSubtitle);
                    return new RoomOpenHelper.ValidationResult(false, message.toString());
                } else {
                    columns = new HashMap<>(10);
                    tableColumn = new Column("id", "INTEGER", true, 1, null, 1);
                    columns.put("id", tableColumn);
                    tableColumn = new Column("media_id", "INTEGER", true, 0, null, 1);
                    columns.put("media_id", tableColumn);
                    tableColumn = new Column("media_uri", "TEXT", true, 0, null, 1);
                    columns.put("media_uri", tableColumn);
                    tableColumn = new Column("media_local_path", "TEXT", true, 0, null, 1);
                    columns.put("media_local_path", tableColumn);
                    tableColumn = new Column("display_name", "TEXT", true, 0, null, 1);
                    columns.put("display_name", tableColumn);
                    tableColumn = new Column("download_path", "TEXT", true, 0, null, 1);
                    columns.put("download_path", tableColumn);
                    tableColumn = new Column("file_id", "INTEGER", true, 0, null, 1);
                    columns.put("file_id", tableColumn);
                    tableColumn = new Column("subtitle_id", "INTEGER", true, 0, null, 1);
                    columns.put("subtitle_id", tableColumn);
                    tableColumn = new Column("offset_ms", "INTEGER", true, 0, null, 1);
                    columns.put("offset_ms", tableColumn);
                    tableColumn = new Column("update_time", "INTEGER", true, 0, null, 1);
                    columns.put("update_time", tableColumn);
                    foreignKeys = new HashSet<>(0);
                    indices = new HashSet<>(0);
                    // MediaSubtitleBean repeats SubtitleBean's fields and adds media_id,
                    // media_uri, media_local_path and offset_ms, giving ten columns.
                    expected = new TableInfo("MediaSubtitleBean", columns, foreignKeys, indices);
                    TableInfo existingMediaSubtitle = TableInfo.read(db, "MediaSubtitleBean");
                    if (!expected.equals(existingMediaSubtitle)) {
                        message = new StringBuilder();
                        message.append("MediaSubtitleBean(com.synerix.android.vidma.player.db.bean.MediaSubtitleBean).\n Expected:\n");
                        message.append(expected);
                        message.append("\n Found:\n");
                        message.append(existingMediaSubtitle);
                        return new RoomOpenHelper.ValidationResult(false, message.toString());
                    } else {
                        columns = new HashMap<>(4);
                        tableColumn = new Column("uuid", "TEXT", true, 1, null, 1);
                        columns.put("uuid", tableColumn);
                        tableColumn = new Column("name", "TEXT", true, 0, null, 1);
                        columns.put("name", tableColumn);
                        tableColumn = new Column("url", "TEXT", true, 0, null, 1);
                        columns.put("url", tableColumn);
                        tableColumn = new Column("update_time", "INTEGER", true, 0, null, 1);
                        columns.put("update_time", tableColumn);
                        foreignKeys = new HashSet<>(0);
                        indices = new HashSet<>(0);
                        // NetworkStreamBean requires name and url, unlike bookmark, where both may
                        // be null.
                        expected = new TableInfo("NetworkStreamBean", columns, foreignKeys, indices);
                        TableInfo existingNetworkStream = TableInfo.read(db, "NetworkStreamBean");
                        if (!expected.equals(existingNetworkStream)) {
                            message = new StringBuilder();
                            message.append("NetworkStreamBean(com.synerix.android.vidma.player.db.bean.NetworkStreamBean).\n Expected:\n");
                            message.append(expected);
                            message.append("\n Found:\n");
                            message.append(existingNetworkStream);
                            return new RoomOpenHelper.ValidationResult(false, message.toString());
                        } else {
                            columns = new HashMap<>(5);
                            tableColumn = new Column("id", "TEXT", true, 1, null, 1);
                            columns.put("id", tableColumn);
                            tableColumn = new Column("name", "TEXT", true, 0, null, 1);
                            columns.put("name", tableColumn);
                            tableColumn = new Column("local_dir", "TEXT", true, 0, null, 1);
                            columns.put("local_dir", tableColumn);
                            // using is also an SQL keyword and is quoted with backticks in the
                            // ThemeBean DDL.
                            tableColumn = new Column("using", "INTEGER", true, 0, null, 1);
                            columns.put("using", tableColumn);
                            tableColumn = new Column("version", "INTEGER", true, 0, null, 1);
                            columns.put("version", tableColumn);
                            foreignKeys = new HashSet<>(0);
                            indices = new HashSet<>(0);
                            // ThemeBean keys on a TEXT id, not an INTEGER.
                            TableInfo themeBean = new TableInfo("ThemeBean", columns, foreignKeys, indices);
                            TableInfo existingTheme = TableInfo.read(db, "ThemeBean");
                            if (!themeBean.equals(existingTheme)) {
                                message = new StringBuilder();
                                message.append("ThemeBean(com.synerix.android.vidma.player.db.bean.ThemeBean).\n Expected:\n");
                                message.append(themeBean);
                                message.append("\n Found:\n");
                                message.append(existingTheme);
                                return new RoomOpenHelper.ValidationResult(false, message.toString());
                            } else {
                                // Reached only after all six comparisons succeed. A null message
                                // goes with a passing result.
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the selected schema's tables. Each branch ends by creating room_master_table and
     * writing that schema's fixed identity hash into row 42, which Room reads on later opens to
     * compare the stored schema with the expected one.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (databaseIndex) {
            case 0 -> {
                // db is the SupportSQLiteDatabase being created.
                // Every statement uses IF NOT EXISTS, so tables that already exist are left
                // untouched and only missing ones are added.
                SupportSQLiteDatabase connection = db;
                connection.execSQL("CREATE TABLE IF NOT EXISTS `media_info` (`taskId` INTEGER NOT NULL, `sourceUrl` TEXT NOT NULL, `downloadStartTime` INTEGER NOT NULL, `localUri` TEXT, `visited` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` REAL NOT NULL, `thumbnailUrl` TEXT, `fromUrl` TEXT, `totalSize` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `isImg` INTEGER NOT NULL, `isAudioTag` INTEGER NOT NULL, `headerReferer` TEXT, `headerUserAgent` TEXT, `headerMap` TEXT, `dataSource` TEXT, `mimeType` TEXT, `parentTaskId` INTEGER NOT NULL, `mediaUri` TEXT, `downloadCompleteCount` INTEGER NOT NULL, `resumeTime` INTEGER NOT NULL, `targetSavePath` TEXT, `fileType` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
                // room_master_table is created last, after the data tables, so it is written only
                // once those CREATE statements have run without throwing.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 leaves exactly one row, even when the
                // method runs again on an existing database.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '482743473a652892d97277c3052d9385')");
            }
            // Index 2 creates two tables. web_history is keyed by url and search_record by text,
            // so saving the same url or text twice collides on the key.
            case 2 -> {
                SupportSQLiteDatabase connection = db;
                connection.execSQL("CREATE TABLE IF NOT EXISTS `web_history` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `iconLocalPath` TEXT NOT NULL, `createTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`text` TEXT NOT NULL, `createTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`text`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd89c16ea2f71414b5be8b9f5914edb47')");
            }
            // Index 3 creates the six player tables that validateSchema checks, in the same order.
            case 3 -> {
                SupportSQLiteDatabase connection = db;
                // The backticks around order are required because order is an SQL keyword; without
                // them the statement fails to parse.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`uuid` TEXT NOT NULL, `name` TEXT, `url` TEXT, `icon_url` TEXT, `update_time` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentlyPlay` (`uuid` TEXT NOT NULL, `uri` TEXT NOT NULL, `local_path` TEXT NOT NULL, `display_name` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `play_time_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SubtitleBean` (`id` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `download_path` TEXT NOT NULL, `file_id` INTEGER NOT NULL, `subtitle_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `MediaSubtitleBean` (`id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `media_uri` TEXT NOT NULL, `media_local_path` TEXT NOT NULL, `display_name` TEXT NOT NULL, `download_path` TEXT NOT NULL, `file_id` INTEGER NOT NULL, `subtitle_id` INTEGER NOT NULL, `offset_ms` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `NetworkStreamBean` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ThemeBean` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `local_dir` TEXT NOT NULL, `using` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e49f2642f29d773b99c8af6b7d1f0dd')");
            }
            // Every index other than 0, 2 and 3 reaches this branch and gets only the fav_web_site
            // table.
            default -> {
                SupportSQLiteDatabase connection = db;
                connection.execSQL("CREATE TABLE IF NOT EXISTS `fav_web_site` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd55eaab36d51bfc762b81f4d5c2cc1c')");
            }
        }
    }

    /**
     * Drops only the data tables of the selected schema and leaves room_master_table in place.
     * Afterward, each builder callback gets onDestructiveMigration with the same db.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {

        // Each branch drops tables before casting to Host, so if the cast fails the tables are
        // already gone and no callback runs.
        switch (this.databaseIndex) {
            case 0 -> {
                SupportSQLiteDatabase connection = db;
                connection.execSQL("DROP TABLE IF EXISTS `media_info`");
                // The downcast is needed because getCallbacks is reached through the Host
                // interface, not through RoomDatabase.
                Host mediaInfoDb = (Host) this.database;
                // The null test comes first, then the count is taken once before the loop, so the
                // loop runs exactly that many times. When the null test fails, no hook runs but
                // the tables stay dropped. Each element is called in list order
                // with the same db.
                if (mediaInfoDb.getCallbacks() != null) {
                    int count = mediaInfoDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = mediaInfoDb.getCallbacks().get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            case 2 -> {
                SupportSQLiteDatabase connection = db;
                connection.execSQL("DROP TABLE IF EXISTS `web_history`");
                connection.execSQL("DROP TABLE IF EXISTS `search_record`");
                // Same pattern for index 2: drop both tables, then notify every callback in list
                // order.
                Host providerDb = (Host) this.database;
                if (providerDb.getCallbacks() != null) {
                    int count = providerDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = providerDb.getCallbacks().get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            case 3 -> {
                SupportSQLiteDatabase connection = db;
                // The six drops use IF EXISTS, so a database where some tables are missing does
                // not make this method throw.
                connection.execSQL("DROP TABLE IF EXISTS `bookmark`");
                connection.execSQL("DROP TABLE IF EXISTS `RecentlyPlay`");
                connection.execSQL("DROP TABLE IF EXISTS `SubtitleBean`");
                connection.execSQL("DROP TABLE IF EXISTS `MediaSubtitleBean`");
                connection.execSQL("DROP TABLE IF EXISTS `NetworkStreamBean`");
                connection.execSQL("DROP TABLE IF EXISTS `ThemeBean`");
                // The index 3 branch notifies callbacks only after all six drops have run.
                Host appDb = (Host) this.database;
                if (appDb.getCallbacks() != null) {
                    int count = appDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = appDb.getCallbacks().get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
            default -> {
                SupportSQLiteDatabase connection = db;
                connection.execSQL("DROP TABLE IF EXISTS `fav_web_site`");
                // Any index outside 0, 2 and 3 drops only fav_web_site, then notifies callbacks.
                Host novaDb = (Host) this.database;
                if (novaDb.getCallbacks() != null) {
                    int count = novaDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = novaDb.getCallbacks().get(i);
                        callback.onDestructiveMigration(db);
                    }
                }
            }
        }
    }

    /**
     * Runs after the tables have been created for a new database. Unlike onOpen, it only forwards
     * onCreate to the builder's callbacks and does not call onDatabaseOpened.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        switch (this.databaseIndex) {
            case 0 -> {
                // No branch makes any schema-specific call. Each differs only in the Host it casts
                // to, and all of them loop over the callbacks in list order.
                Host mediaInfoDb = (Host) this.database;
                if (mediaInfoDb.getCallbacks() != null) {
                    int count = mediaInfoDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = mediaInfoDb.getCallbacks().get(i);
                        callback.onCreate(db);
                    }
                }
            }
            case 2 -> {
                Host providerDb = (Host) this.database;
                if (providerDb.getCallbacks() != null) {
                    int count = providerDb.getCallbacks().size();

                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = providerDb.getCallbacks().get(i);
                        callback.onCreate(db);
                    }
                }
            }
            case 3 -> {
                Host appDb = (Host) this.database;
                if (appDb.getCallbacks() != null) {
                    int count = appDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = appDb.getCallbacks().get(i);
                        callback.onCreate(db);
                    }
                }
            }
            default -> {
                Host novaDb = (Host) this.database;
                if (novaDb.getCallbacks() != null) {
                    int count = novaDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = novaDb.getCallbacks().get(i);
                        callback.onCreate(db);
                    }
                }
            }
        }
    }

    /**
     * Each branch calls onDatabaseOpened before any user onOpen callback. Per the Host contract,
     * that step sets up the invalidation tracker, so it is in place by the time callbacks see the
     * open database.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        switch (databaseIndex) {
            case 0 -> {
                SupportSQLiteDatabase connection = db;
                Host mediaInfoDb = (Host) this.database;
                // If onDatabaseOpened throws, the loop below never runs, and no onOpen callback is
                // told about this open.
                mediaInfoDb.onDatabaseOpened(db);
                if (mediaInfoDb.getCallbacks() != null) {
                    int count = mediaInfoDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = mediaInfoDb.getCallbacks().get(i);
                        callback.onOpen(db);
                    }
                }
            }
            case 2 -> {
                SupportSQLiteDatabase connection = db;
                Host providerDb = (Host) this.database;
                providerDb.onDatabaseOpened(db);
                if (providerDb.getCallbacks() != null) {
                    int count = providerDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = providerDb.getCallbacks().get(i);
                        callback.onOpen(db);
                    }
                }
            }
            case 3 -> {
                SupportSQLiteDatabase connection = db;
                Host appDb = (Host) this.database;
                appDb.onDatabaseOpened(db);
                // A null callback list skips the loop, but onDatabaseOpened has already run by
                // this point.
                if (appDb.getCallbacks() != null) {
                    int count = appDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = appDb.getCallbacks().get(i);
                        callback.onOpen(db);
                    }
                }
            }
            default -> {
                SupportSQLiteDatabase connection = db;
                Host novaDb = (Host) this.database;
                novaDb.onDatabaseOpened(db);
                if (novaDb.getCallbacks() != null) {
                    int count = novaDb.getCallbacks().size();
                    for (int i = 0; i < count; ++i) {
                        RoomDatabase.Callback callback = novaDb.getCallbacks().get(i);
                        callback.onOpen(db);
                    }
                }
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        int i = this.databaseIndex;
    }

    /**
     * Runs before migrations and clears Room's FTS sync triggers so the migration steps can change
     * tables freely.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        int index = this.databaseIndex;
        // All four branches make the same call, so the result is identical for every index, 1
        // included.
        if (index == 0) {
            DBUtil.dropFtsSyncTriggers(db);
        } else if (index == 2) {
            DBUtil.dropFtsSyncTriggers(db);
        } else if (index == 3) {
            DBUtil.dropFtsSyncTriggers(db);
        } else {
            DBUtil.dropFtsSyncTriggers(db);
        }
    }

    /**
     * Returns the validation result for the selected schema. Index 0 and the default branch each
     * check one table, index 2 checks two in order, and index 3 hands off to validateSchema.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {

        switch (this.databaseIndex) {
            case 0 -> {
                // media_info has 24 columns, which is why the map is sized 24.
                HashMap<String, Column> columns = new HashMap(24);
                Column column = new Column("taskId", "INTEGER", true, 1, null, 1);
                columns.put("taskId", column);
                column = new Column("sourceUrl", "TEXT", true, 0, null, 1);
                columns.put("sourceUrl", column);
                column = new Column("downloadStartTime", "INTEGER", true, 0, null, 1);
                columns.put("downloadStartTime", column);
                // The columns with a false not-null flag (localUri, thumbnailUrl, fromUrl, the
                // three header fields, dataSource, mimeType, mediaUri, targetSavePath) are exactly
                // those declared without NOT NULL in the CREATE statement.
                column = new Column("localUri", "TEXT", false, 0, null, 1);
                columns.put("localUri", column);
                column = new Column("visited", "INTEGER", true, 0, null, 1);
                columns.put("visited", column);
                column = new Column("name", "TEXT", true, 0, null, 1);
                columns.put("name", column);
                // duration is the only REAL column. Declaring it as INTEGER here would not match
                // what TableInfo.read reports.
                column = new Column("duration", "REAL", true, 0, null, 1);
                columns.put("duration", column);
                column = new Column("thumbnailUrl", "TEXT", false, 0, null, 1);
                columns.put("thumbnailUrl", column);
                column = new Column("fromUrl", "TEXT", false, 0, null, 1);
                columns.put("fromUrl", column);
                column = new Column("totalSize", "INTEGER", true, 0, null, 1);
                columns.put("totalSize", column);
                column = new Column("isGroup", "INTEGER", true, 0, null, 1);
                columns.put("isGroup", column);
                column = new Column("isImg", "INTEGER", true, 0, null, 1);
                columns.put("isImg", column);
                column = new Column("isAudioTag", "INTEGER", true, 0, null, 1);
                columns.put("isAudioTag", column);
                column = new Column("headerReferer", "TEXT", false, 0, null, 1);
                columns.put("headerReferer", column);
                column = new Column("headerUserAgent", "TEXT", false, 0, null, 1);
                columns.put("headerUserAgent", column);
                column = new Column("headerMap", "TEXT", false, 0, null, 1);
                columns.put("headerMap", column);
                column = new Column("dataSource", "TEXT", false, 0, null, 1);
                columns.put("dataSource", column);
                column = new Column("mimeType", "TEXT", false, 0, null, 1);
                columns.put("mimeType", column);
                column = new Column("parentTaskId", "INTEGER", true, 0, null, 1);
                columns.put("parentTaskId", column);
                column = new Column("mediaUri", "TEXT", false, 0, null, 1);
                columns.put("mediaUri", column);
                column = new Column("downloadCompleteCount", "INTEGER", true, 0, null, 1);
                columns.put("downloadCompleteCount", column);
                column = new Column("resumeTime", "INTEGER", true, 0, null, 1);
                columns.put("resumeTime", column);
                column = new Column("targetSavePath", "TEXT", false, 0, null, 1);
                columns.put("targetSavePath", column);
                column = new Column("fileType", "INTEGER", true, 0, null, 1);
                columns.put("fileType", column);
                HashSet<ForeignKey> foreignKeys = new HashSet(0);
                HashSet<Index> indices = new HashSet(0);
                // Only the primary key taskId has position 1, matching PRIMARY KEY(`taskId`) in
                // the DDL.
                TableInfo mediaInfo = new TableInfo("media_info", columns, foreignKeys, indices);
                TableInfo existingMediaInfo = TableInfo.read(db, "media_info");
                // The ternary gives the same result as the StringBuilder form used elsewhere: a
                // failing result whose message shows expected and found, or a passing result with
                // a null message.
                return !mediaInfo.equals(existingMediaInfo)
                        ? new RoomOpenHelper.ValidationResult(false, "media_info(com.synerix.android.downloader.db.task.MediaInfo).\n Expected:\n" + mediaInfo + "\n Found:\n" + existingMediaInfo)
                        : new RoomOpenHelper.ValidationResult(true, null);
            }
            case 2 -> {
                // web_history is checked first, and a mismatch there returns before search_record
                // is ever read.
                HashMap<String, Column> columns = new HashMap(4);
                Column column = new Column("url", "TEXT", true, 1, null, 1);
                columns.put("url", column);
                column = new Column("title", "TEXT", true, 0, null, 1);
                columns.put("title", column);
                column = new Column("iconLocalPath", "TEXT", true, 0, null, 1);
                columns.put("iconLocalPath", column);
                column = new Column("createTimeMillis", "INTEGER", true, 0, null, 1);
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
                    return new RoomOpenHelper.ValidationResult(false, message.toString());
                } else {
                    // search_record has just two columns, with text as the key, so the map is
                    // sized 2.
                    columns = new HashMap<>(2);
                    column = new Column("text", "TEXT", true, 1, null, 1);
                    columns.put("text", column);
                    column = new Column("createTimeMillis", "INTEGER", true, 0, null, 1);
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
                        return new RoomOpenHelper.ValidationResult(false, message.toString());
                    } else {
                        // Succeeds only when both tables match.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
            case 3 -> {
                // The six-table comparison lives in its own method, which keeps this switch short.
                // The result is returned unchanged.
                return RoomOpenDelegate.this.validateSchema(db);
            }
            default -> {
                // Reached for every index other than 0, 2 and 3. The map is sized for three
                // columns.
                HashMap<String, Column> columns = new HashMap(3);
                Column column = new Column("title", "TEXT", true, 0, null, 1);
                columns.put("title", column);
                column = new Column("url", "TEXT", true, 0, null, 1);
                columns.put("url", column);
                // id is put in the map last but has key position 1. Map order does not matter to
                // the comparison; only the recorded key position must match PRIMARY KEY(`id`).
                column = new Column("id", "INTEGER", true, 1, null, 1);
                columns.put("id", column);
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo favWebSite = new TableInfo("fav_web_site", columns, foreignKeys, indices);
                TableInfo existingFavWebSite = TableInfo.read(db, "fav_web_site");
                // Returns on the single comparison. A mismatch names fav_web_site and prints the
                // expected and found layouts.
                return !favWebSite.equals(existingFavWebSite)
                        ? new RoomOpenHelper.ValidationResult(false, "fav_web_site(free.video.downloader.converter.music.data.FavoriteBean).\n Expected:\n" + favWebSite + "\n Found:\n" + existingFavWebSite)
                        : new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
