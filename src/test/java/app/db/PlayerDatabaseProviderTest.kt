package app.db

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.data.ThemeBean
import com.synerix.android.appcontext.AppContextHolder
import database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The provider's real AppDatabase_Impl opens a version 1 file through the migrations, keeping its bookmarks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerDatabaseProviderTest {

    @Test
    fun migratesVersionOneAndServesOneDatabase() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = context.getDatabasePath("vidma-player").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`uuid` TEXT NOT NULL, `name` TEXT, `url` TEXT, `icon_url` TEXT, `update_time` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
            v1.execSQL("INSERT INTO bookmark VALUES (?, ?, ?, ?, ?, ?)", arrayOf<Any?>("u1", "Site", "https://s.example/", null, 5L, 0))
            v1.version = 1
        }
        AppContextHolder.appContext = context
        // A test that started the app earlier in this process (one JVM) left its database here.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(null, null)

        // Room refuses the main thread, as the app's callers run on Dispatchers.IO.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            val db = DatabaseProvider.getInstance()
            assertSame(db, DatabaseProvider.getDatabase())
            assertEquals("Site", db.query("SELECT name FROM bookmark", null).use { it.moveToFirst(); it.getString(0) })
            db.themeDao().insert(ThemeBean("t1", "Dark", "/themes/t1", 1, 1))
            assertEquals("t1", db.themeDao().getAll().single().id)
            db.close()
        }.get()
    }
}
