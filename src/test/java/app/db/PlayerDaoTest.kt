/*
 * Builds an in-memory player database from PlayerTestDb and runs each of its DAOs against one open
 * connection, checking the rows either through the DAO's own reads or through raw SQL on the
 * database. PlayerTestDb_Impl opens the file through RoomOpenHelper with RoomOpenDelegate as the
 * schema delegate and keeps the builder's callbacks for Room. The test goes bookmark, theme,
 * recently played, subtitle, media subtitle, then network stream, and closes the database at the
 * end.
 */
package app.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.test.core.app.ApplicationProvider
import app.data.Bookmark
import app.data.BookmarkDao_Impl
import app.data.MediaSubtitle
import app.data.NetworkStreamBean
import app.data.NetworkStreamDao
import app.data.RecentlyPlayBean
import app.data.SubtitleBean
import app.data.SubtitleDao
import app.data.ThemeBean
import app.data.ThemeDao
import app.db.schema.RoomOpenDelegate
import data.MediaSubtitleDao
import data.RecentlyPlayDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A stand-in for the player database (schema 3 of RoomOpenDelegate) to run the DAOs on. */
abstract class PlayerTestDb : RoomDatabase()

/**
 * Room's in-memory builder looks up a class with the abstract database's name plus the _Impl
 * suffix in the same package and creates it by reflection, so this class has to keep exactly that
 * name and package.
 */
class PlayerTestDb_Impl : PlayerTestDb(), RoomOpenDelegate.Host {
    /**
     * Null until createOpenHelper runs; getCallbacks hands back whatever list the builder's
     * configuration carried.
     */
    private var openCallbacks: List<RoomDatabase.Callback>? = null

    /**
     * The RoomOpenHelper becomes the SQLite helper's callback, so creating, validating and
     * migrating the schema all go through RoomOpenDelegate; for an in-memory build config.name is
     * null.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        openCallbacks = config.callbacks
        // The two strings are passed as the identity hash and the legacy hash that RoomOpenHelper
        // checks against what is stored in the opened database.
        val callback = RoomOpenHelper(config, RoomOpenDelegate(this), "3e49f2642f29d773b99c8af6b7d1f0dd", "74733901288ea4d6b2ed333662376f40")
        return config.sqliteOpenHelperFactory!!.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The tracker watches these six tables and is given no shadow tables or views.
     */
    override fun createInvalidationTracker() = InvalidationTracker(
        this, HashMap(0), HashMap(0), "bookmark", "RecentlyPlay", "SubtitleBean", "MediaSubtitleBean", "NetworkStreamBean", "ThemeBean"
    )

    override fun clearAllTables() = performClear(false, "bookmark")
    override fun getCallbacks(): List<RoomDatabase.Callback>? = openCallbacks
    /**
     * Hooks the invalidation tracker to the connection once it is open.
     */
    override fun onDatabaseOpened(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}

/** The hand-written DAOs of the player database write and read the schema's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerDaoTest {

    /**
     * Reads the single row of COUNT(*); use closes the cursor.
     */
    private fun count(db: RoomDatabase, table: String): Int =
        db.query("SELECT COUNT(*) FROM `$table`", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun daosWriteAndReadTheirTables() {
        // allowMainThreadQueries is needed because the test calls the DAOs on the test thread,
        // where Room would otherwise refuse queries.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PlayerTestDb::class.java)
            .allowMainThreadQueries()
            .build()

        val bookmarks = BookmarkDao_Impl(db)
        val mark = Bookmark("u1", "Site", "https://s.example/", null, 5L, 0)
        bookmarks.insert(mark)
        mark.name = "Renamed"
        bookmarks.update(mark)
        assertEquals("Renamed", db.query("SELECT name FROM bookmark", null).use { it.moveToFirst(); it.getString(0) })
        bookmarks.delete(mark)
        assertEquals(0, count(db, "bookmark"))

        val themes = ThemeDao(db)
        themes.insert(ThemeBean("t1", "Dark", "/themes/t1", 0, 1))
        val theme = themes.getAll().single()
        theme.using = 1
        themes.updateAll(listOf(theme))
        assertEquals(1, themes.getAll().single().using)

        val plays = RecentlyPlayDao(db)
        val play = RecentlyPlayBean("p1", "content://m/1", "/m/1.mp4", "one", 640, 360, 42L, 1000L, 9000L, 1L)
        plays.insert(play)
        play.playTimeMs = 2000L
        plays.update(play)
        // 42L is the media id given when the row was built; 7L matches no row, so the lookup
        // returns null.
        assertEquals(2000L, plays.getByMediaId(42L)!!.playTimeMs)
        assertNull(plays.getByMediaId(7L))

        val subtitles = SubtitleDao(db)
        subtitles.insert(SubtitleBean(3L, "one.srt", "/subs/one.srt", 11L, 12L, 1L))
        assertEquals("one.srt", subtitles.findByPath("/subs/one.srt")!!.displayName)

        val chosen = MediaSubtitleDao(db)
        val record = MediaSubtitle(8L, 42L, "content://m/1", "/m/1.mp4", "one.srt", "/subs/one.srt", 11L, 12L, 0, 1L)
        // The same record is inserted twice with a changed offset: exactly one row remains and it
        // carries offset 3, so the second insert replaces the first rather than adding a row.
        chosen.insertSubtitle(record)
        record.offsetMs = 3
        chosen.insertSubtitle(record)
        assertEquals(3, chosen.findSubtitleByPath("/m/1.mp4")!!.offsetMs)
        assertEquals(1, count(db, "MediaSubtitleBean"))

        val streams = NetworkStreamDao(db)
        val stream = NetworkStreamBean(1L, "s1", "Cam", "rtsp://cam.example/")
        streams.insert(stream)
        stream.name = "Cam 2"
        streams.update(stream)
        assertEquals("Cam 2", db.query("SELECT name FROM NetworkStreamBean", null).use { it.moveToFirst(); it.getString(0) })
        db.close()
    }
}
