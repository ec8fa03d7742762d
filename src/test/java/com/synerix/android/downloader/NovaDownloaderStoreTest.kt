package com.synerix.android.downloader

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.synerix.android.downloader.db.MediaInfoDatabase
import media.DownloadTask2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The downloader's media_info store (MediaInfoDatabase through MediaInfoDatabase_Impl and its
 * DAO) keeps a task row; NovaDownloader.fetchAll turns a row whose file is on disk into a finished
 * task (status 8); the row is updated and then removed by task id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NovaDownloaderStoreTest {

    @Test
    fun rowIsStoredListedAsFinishedTaskAndRemoved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NovaDownloader.applicationContext = context
        val file = File(context.filesDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { 1 }) }
        val dao = MediaInfoDatabase.getInstance(context).mediaInfoDao()

        val row = DownloadTask2("https://media.example/clip.mp4", 7L, 1000L)
        row.name = "clip.mp4"
        row.mediaUrlList = mutableListOf("https://media.example/clip.mp4")
        row.fromUrl = "https://page.example/"
        row.localUri = file.absolutePath
        dao.insertMediaInfo(row)
        assertEquals(listOf(7L), dao.listAll().map { it.taskId })

        NovaDownloader.fetchAll()
        val task = NovaDownloader.allTaskList.single()
        assertEquals("clip.mp4", task.name)
        assertTrue(task.isComplete)
        assertEquals(2048L, task.totalSize)

        row.visited = 1
        dao.update(row)
        assertEquals(1, dao.getMediaInfo(7L)!!.visited)

        dao.removeByTaskId(7L)
        assertNull(dao.getMediaInfo(7L))
    }
}
