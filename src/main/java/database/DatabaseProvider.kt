package database

import androidx.room.Room
import app.db.migration.DbMigrations
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.vidma.player.db.AppDatabase

/**
 * Holds the process's single player database ("vidma-player", version 5), built on first use with
 * the application context and the 1 -> 5 migrations; a version step they don't cover recreates the
 * database.
 */
object DatabaseProvider {
    @Volatile
    private var database: AppDatabase? = null

    @JvmStatic
    fun getInstance(): AppDatabase {
        database?.let { return it }
        synchronized(this) {
            return database ?: Room.databaseBuilder(AppContextHolder.appContext!!, AppDatabase::class.java, "vidma-player")
                .addMigrations(DbMigrations.migration1, DbMigrations.migration2, DbMigrations.migration3, DbMigrations.migration4)
                .fallbackToDestructiveMigration()
                .build()
                .also { database = it }
        }
    }

    @JvmStatic
    fun getDatabase(): AppDatabase = getInstance()

    @JvmStatic
    fun instance(): AppDatabase = getInstance()

    @JvmStatic
    fun get(): AppDatabase = getInstance()
}
