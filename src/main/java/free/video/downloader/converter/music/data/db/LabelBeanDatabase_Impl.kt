/*
 * Implements LabelBeanDatabase for a single table, label_bean, at schema version 1. init keeps the
 * builder's callbacks and then lets the base class call createOpenHelper. That helper's delegate
 * creates, drops or checks the table and passes create, open and destructive-migration events on
 * to those callbacks. On each open the delegate records the database and starts the invalidation
 * tracker, which watches label_bean. labelBeanDao hands out one shared LabelBeanDao_Impl, built on
 * first request.
 */
package free.video.downloader.converter.music.data.db

import androidx.room.util.TableInfo.Column as ColumnInfo
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper as FrameworkOpenHelper
import androidx.room.RoomOpenHelper as OpenCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.Migration as AutoMigration
import java.util.Arrays
import androidx.room.migration.AutoMigrationSpec
import java.util.HashMap
import java.util.HashSet

class LabelBeanDatabase_Impl : LabelBeanDatabase() {
    @Volatile
    private var _labelBeanDao: LabelBeanDao? = null

    /** The builder's callbacks, run by the open helper's delegate below. */
    private var openCallbacks: List<RoomDatabase.Callback>? = null

    /** The database as last opened. */
    @Volatile
    private var openedDatabase: SupportDatabase? = null

    /**
     * The list is stored before super.init, so it is in place before the open helper, whose hooks
     * read it, can open the database.
     */
    override fun init(configuration: DatabaseConfiguration) {
        openCallbacks = configuration.callbacks
        super.init(configuration)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, even though main-thread queries are allowed for
        // DAO calls.
        super.assertNotMainThread()
        val db: SupportDatabase = (super.openHelper as FrameworkOpenHelper).writableDatabase
        try {
            super.beginTransaction()
            // Deletes every row inside a transaction. If the delete fails, endTransaction rolls it
            // back.
            db.execSQL("DELETE FROM `label_bean`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // These steps run even after a failed delete. A full WAL checkpoint writes logged
            // pages into the main file. SQLite refuses VACUUM inside a transaction, so it runs
            // only when no outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    public override fun createOpenHelper(databaseConfiguration: DatabaseConfiguration): OpenHelper {
        // Opens schema version 1 and compares the hashes passed at the end with the one stored in
        // room_master_table. A stored hash that differs makes opening fail.
        val openCallback =
            OpenCallback(
                databaseConfiguration,
                object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(db: SupportDatabase) {
                        // This DDL must agree with the expected TableInfo in onValidateSchema and
                        // with the eight columns the DAO binds. Only id is the primary key, and
                        // only iconUrl and crateLabelId may be NULL.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `label_bean` (`id` TEXT NOT NULL, `iconUrl` TEXT, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `selected` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `operateTime` INTEGER NOT NULL, `crateLabelId` TEXT, PRIMARY KEY(`id`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // Records the schema hash that later opens are compared against.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9404cd21f7bccff999b7585525a2b048')")
                    }

                    override fun dropAllTables(db: SupportDatabase) {
                        // Used for destructive migration: the table and all its rows are dropped,
                        // and then each builder callback is notified.
                        db.execSQL("DROP TABLE IF EXISTS `label_bean`")
                        if (this@LabelBeanDatabase_Impl.openCallbacks != null) {
                            val it: Iterator<Any?> =
                                this@LabelBeanDatabase_Impl.openCallbacks!!.iterator()
                            while (it.hasNext()) {
                                (it.next() as RoomDatabase.Callback).onDestructiveMigration(db)
                            }
                        }
                    }

                    // Runs when the database file is first created, after createAllTables, and
                    // hands the new database to each callback.
                    override fun onCreate(db: SupportDatabase) {
                        if (this@LabelBeanDatabase_Impl.openCallbacks != null) {
                            val it: Iterator<Any?> =
                                this@LabelBeanDatabase_Impl.openCallbacks!!.iterator()
                            while (it.hasNext()) {
                                (it.next() as RoomDatabase.Callback).onCreate(db)
                            }
                        }
                    }

                    override fun onOpen(db: SupportDatabase) {
                        val labelBeanDatabase_Impl: LabelBeanDatabase_Impl =
                            this@LabelBeanDatabase_Impl
                        // The opened database is stored and the invalidation tracker is
                        // initialized before the builder's callbacks receive onOpen.
                        labelBeanDatabase_Impl.openedDatabase = db
                        this@LabelBeanDatabase_Impl.internalInitInvalidationTracker(db)
                        if (this@LabelBeanDatabase_Impl.openCallbacks != null) {
                            val it: Iterator<Any> = this@LabelBeanDatabase_Impl.openCallbacks!!.iterator()
                            while (it.hasNext()) {
                                (it.next() as RoomDatabase.Callback).onOpen(db)
                            }
                        }
                    }

                    override fun onPreMigrate(db: SupportDatabase) {
                        // Removes Room's FTS sync triggers before any migration runs;
                        // onPostMigrate then does nothing.
                        dropFtsSyncTriggers(db)
                    }

                    override fun onPostMigrate(db: SupportDatabase) {}

                    override fun onValidateSchema(db: SupportDatabase): RoomOpenHelper.ValidationResult {
                        // Builds the expected shape of label_bean. Every column is marked as
                        // coming from the entity (createdFrom 1), and id has primary-key position
                        // 1 while the rest have 0. notNull matches the NOT NULL marks in
                        // createAllTables.
                        val hashMap: HashMap<String, ColumnInfo> = HashMap(8)
                        hashMap.put("id", ColumnInfo("id", true, 1, "TEXT", 1, null))
                        hashMap.put("iconUrl", ColumnInfo("iconUrl", false, 0, "TEXT", 1, null))
                        hashMap.put("title", ColumnInfo("title", true, 0, "TEXT", 1, null))
                        hashMap.put("url", ColumnInfo("url", true, 0, "TEXT", 1, null))
                        hashMap.put("selected", ColumnInfo("selected", true, 0, "INTEGER", 1, null))
                        hashMap.put(
                            "createTime",
                            ColumnInfo("createTime", true, 0, "INTEGER", 1, null)
                        )
                        hashMap.put(
                            "operateTime",
                            ColumnInfo("operateTime", true, 0, "INTEGER", 1, null)
                        )
                        hashMap.put("crateLabelId", ColumnInfo("crateLabelId", false, 0, "TEXT", 1, null))
                        // No foreign keys or indices are expected.
                        val hashSet: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val hashSet2: HashSet<TableInfo.Index> = HashSet(0)
                        val tableInfo = TableInfo(
                            "label_bean",
                            hashMap,
                            hashSet,
                            hashSet2
                        )
                        // Reads the live table's columns, keys and indices from SQLite. Any
                        // difference, such as url becoming nullable, returns false with both
                        // descriptions so the mismatch can be reported.
                        val read: TableInfo =
                            TableInfo.read(db, "label_bean")
                        return if (tableInfo.equals(read)) RoomOpenHelper.ValidationResult(
                            true,
                            null
                        ) else RoomOpenHelper.ValidationResult(
                            false,
                            "label_bean(free.video.downloader.converter.music.data.LabelData).\n Expected:\n" + tableInfo + "\n Found:\n" + read
                        )
                    }
                }, "9404cd21f7bccff999b7585525a2b048", "089307952ba97c8da09b04f34021e8ac"
            )
        val context: Context = databaseConfiguration.context
        val config = OpenHelperConfiguration(context, databaseConfiguration.name, openCallback, false)
        // A null factory in the configuration throws here.
        return databaseConfiguration.sqliteOpenHelperFactory!!.create(config)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables or views, and label_bean is the only table whose changes are
        // tracked for observers.
        return InvalidationTracker(
            this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0),
            "label_bean"
        )
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<AutoMigration> {
        // Returns an empty list, since no automatic migrations are defined.
        return Arrays.asList(*arrayOf<AutoMigration>())
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * Maps the DAO class to its converter list, which is empty.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val hashMap: HashMap<Class<*>, MutableList<Class<*>>> =
            HashMap<Class<*>, MutableList<Class<*>>>()
        hashMap.put(LabelBeanDao::class.java, LabelBeanDao_Impl.getRequiredConverters())
        return hashMap
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO exists. The check
     * inside the lock stops two racing threads from each building one, so every caller gets the
     * same instance.
     */
    override fun labelBeanDao(): LabelBeanDao {
        if (this._labelBeanDao != null) {
            return this._labelBeanDao!!
        }
        synchronized(this) {
            if (this._labelBeanDao == null) {
                this._labelBeanDao = LabelBeanDao_Impl(this)
            }
            return this._labelBeanDao!!
        }
    }
}

/**
 * A table column as the schema check expects it, in the argument order of the code above.
 */
private fun ColumnInfo(name: String, notNull: Boolean, primaryKeyPosition: Int, type: String, createdFrom: Int, defaultValue: String?): ColumnInfo =
    ColumnInfo(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
