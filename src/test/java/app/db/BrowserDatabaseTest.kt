package app.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.db.dao.WebHistoryBean
import app.db.dao.WebHistoryDao_Impl
import com.zalsabex.android.mediaprovider.db.MediaInfoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The browser database opens through the hand-written Room code (RoomOpenDelegate's schema 2 on
 * Room's legacy open helper): history rows are stored, replaced by url, listed newest first and
 * trimmed through the delete adapter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserDatabaseTest {

    @Test
    fun historyIsStoredReplacedListedAndDeleted() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MediaInfoDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.webHistoryDao()
        dao.insert(WebHistoryBean(1000L, "https://a.example/", "A", ""))
        dao.insert(WebHistoryBean(2000L, "https://b.example/", "B", ""))
        // Same url again: the row is replaced, not added.
        dao.insert(WebHistoryBean(3000L, "https://a.example/", "A2", ""))

        val all = dao.getAll()
        assertEquals(listOf("https://a.example/", "https://b.example/"), all.map { it.url })
        assertEquals("A2", dao.queryByUrl("https://a.example/")!!.title)

        (dao as WebHistoryDao_Impl).deleteAdapter.handle(all[1])
        assertNull(dao.queryByUrl("https://b.example/"))
        db.close()
    }
}
