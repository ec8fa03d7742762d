/*
 * Supplies the concrete Room database behind NovaDatabase, with one DAO, FavWebSiteDao, over the
 * single table fav_web_site. Room calls createOpenHelper with its configuration to build the
 * SQLite helper, createInvalidationTracker to watch that table, and the migration and converter
 * hooks, which here report no auto migrations. The DAO is built lazily and cached in a volatile
 * field that callers on any thread share, and clearAllTables must run off the main thread.
 */
package free.video.downloader.converter.music.model

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import dao.FavWebSiteDao
import androidx.room.migration.Migration as SchemaMigration
import app.db.schema.RoomOpenDelegate
import androidx.room.RoomOpenHelper as OpenCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as HelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper as FrameworkOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class NovaDatabase_Impl : NovaDatabase() {
    @Volatile
    @JvmField
    var favWebSiteDao: FavWebSiteDao? = null

    /**
     * Double-checked locking: the unlocked read returns the cached DAO quickly, and the second
     * null check inside the lock makes sure racing threads create only one instance.
     */
    override fun getFavWebSiteDao(): FavWebSiteDao {
        favWebSiteDao?.let { return it }

        return synchronized(this) {
            if (favWebSiteDao == null) {
                favWebSiteDao = FavWebSiteDao(this)
            }
            favWebSiteDao!!
        }
    }

    override fun clearAllTables() {
        this.assertNotMainThread()

        val database = super.openHelper as FrameworkOpenHelper
        val driver = database.writableDatabase

        // The checkpoint and VACUUM sit in finally, so they run even if the delete throws; VACUUM
        // is skipped while an outer transaction is still open, since SQLite refuses to vacuum
        // inside one.
        try {
            this.beginTransaction()
            driver.execSQL("DELETE FROM `fav_web_site`")
            this.setTransactionSuccessful()
        } finally {
            this.endTransaction()
            driver.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!driver.inTransaction()) {
                driver.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this,
            HashMap(0),
            HashMap(0),
            "fav_web_site"
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
        val delegate = RoomOpenDelegate(this, 4)
        val openCallback = OpenCallback(config, delegate, "dd55eaab36d51bfc762b81f4d5c2cc1c", "29c8c56c048bced603828e1f94b5b925")
        val helperConfig = HelperConfiguration(config.context, config.name, openCallback, false)
        // The !! throws if the configuration carries no helper factory, so opening fails at once
        // instead of later on a null helper.
        return config.sqliteOpenHelperFactory!!.create(helperConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>): List<SchemaMigration> {
        return emptyList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * The DAO maps to an empty list, so Room is told it needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map: HashMap<Class<*>, List<Class<*>>> = HashMap()
        map[FavWebSiteDao::class.java] = Collections.emptyList()
        return map
    }
}
