package com.synerix.android.downloader

import android.net.Uri
import com.synerix.android.downloader.db.task.NovaTask
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import parse.ParseInfo
import app.hls.HlsSource
import cache.CacheDirProvider
import com.synerix.android.downloader.db.MediaInfoDatabase
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import start.AppRunner
import start.waitFor
import storage.MediaStorageCompat
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import android.media.MediaFormat
import merge.MergeState
import com.arialyy.aria.core.Aria
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import kotlin.random.Random

/**
 * The download engine as the app starts it (App: initAria, registerDownloadListener, fetchAll):
 * files served from 127.0.0.1 through NovaDownloader.download on Aria.
 */
@RunWith(AppRunner::class)
class NovaDownloaderTest {
    @get:Rule
    val web = LocalMediaServer()

    // The server answers only once NovaDownloader has listed a task (web.gate): a download that ends
    // before that (StartDownloadJob adds it after Aria's create) loses its completion event.

    @Before
    fun freshInstall() {
        // The start-up load reads this install's empty database (the last test let its own go) and
        // asks Aria to drop the records that earlier tests left; Aria does that on its own thread.
        startupLoadDone()
        waitFor("Aria's old records dropped") { Aria.download(NovaDownloader).taskList.isNullOrEmpty() }
        // Each test a fresh install: the app's objects outlive a test in this JVM, its files do not.
        MediaInfoDatabase.instance = null
        NovaDownloader.allTaskList.clear()
    }

    @After
    fun dropDatabase() {
        MediaInfoDatabase.instance = null
    }

    @Test
    fun plainFileDownloadsIntoTheDownloadFolder() {
        val bytes = Random(1).nextBytes(1 shl 20)
        web.files["/clip.mp4"] = bytes
        // Served throttled (unthrottled it timed out once under load).
        web.bytesPer100Ms = 256 * 1024
        download("clip.mp4", web.url("/clip.mp4"))

        waitFor("complete") { task("clip.mp4")?.isComplete == true }
        val file = fileOf(task("clip.mp4")!!)
        assertEquals(MediaStorageCompat.getDownloadDir(NovaDownloader.applicationContext!!), file.parentFile)
        assertArrayEquals(bytes, file.readBytes())
    }

    @Test
    fun hlsPlaylistsOfThreeSegmentsJoinIntoOneFilePlainAndAesEncrypted() {
        val segments = (0 until 3).map { i -> ByteArray(188 * 40) { j -> if (j % 188 == 0) 0x47 else (i * 7 + j).toByte() } }
        val key = "0123456789abcdef".toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(15) + byteArrayOf(1)))
        web.files["/key.bin"] = key
        segments.forEachIndexed { i, seg ->
            web.files["/plain/seg$i.ts"] = seg
            web.files["/aes/seg$i.ts"] = cipher.doFinal(seg)
        }
        val list = (0 until 3).joinToString("") { "#EXTINF:2.0,\nseg$it.ts\n" }
        web.files["/plain/index.m3u8"] = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n$list#EXT-X-ENDLIST\n".toByteArray()
        web.files["/aes/index.m3u8"] =
            "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-KEY:METHOD=AES-128,URI=\"/key.bin\",IV=0x01\n$list#EXT-X-ENDLIST\n".toByteArray()
        // No IV attribute: segment i's IV is the media sequence number, 5 + i.
        segments.forEachIndexed { i, seg ->
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(15) + byteArrayOf((5 + i).toByte())))
            web.files["/seq/seg$i.ts"] = cipher.doFinal(seg)
        }
        web.files["/seq/index.m3u8"] =
            "#EXTM3U\n#EXT-X-MEDIA-SEQUENCE:5\n#EXT-X-KEY:METHOD=AES-128,URI=\"/key.bin\"\n$list#EXT-X-ENDLIST\n".toByteArray()
        // Served throttled (unthrottled it timed out once under load).
        web.bytesPer100Ms = 4 * 1024

        val infos = listOf("plain", "aes", "seq").map { variant ->
            HlsSource(web.url("/$variant/index.m3u8"), web.url("/page.html"), null, null).parseHlsPlaylist()!!.single().apply { name = "$variant.mp4" }
        }
        for (info in infos) {
            NovaDownloader.download(info)
            waitFor("${info.name} listed") { task(info.name) != null }
        }
        for (variant in listOf("plain", "aes", "seq")) {
            waitFor("$variant complete") { task("$variant.mp4")!!.isComplete }
            assertArrayEquals(variant, segments.reduce { a, b -> a + b }, fileOf(task("$variant.mp4")!!).readBytes())
        }
    }

    /**
     * Serves a video and its audio (held until the test opens web.gate) and hands them on as the
     * download sheets do (LinkDialogs, TaskSupplier); returns the pair once fetchAll has rebuilt the
     * list from the database after the start (its audio task holds the audio's own URL, not the
     * tagged one Aria loads): a part that ended before that rebuild would lose its completion (an
     * app race, left as it is).
     */
    private fun startPair(name: String, video: ByteArray, audio: ByteArray): NovaTask {
        web.files["/dash/$name.mp4"] = video
        web.files["/dash/$name.m4a"] = audio
        web.bytesPer100Ms = 64 * 1024
        web.gate = CountDownLatch(1)
        fun part(type: String) = ParseInfo(web.url("/dash/$name.$type")).apply {
            this.name = "$name.$type"; mediaUrlList = mutableListOf(web.url("/dash/$name.$type")); fromUrl = web.url("/page.html")
        }
        val info = part("mp4").apply { mergeAudioInfo = part("m4a") }
        NovaDownloader.download(info, info.mergeAudioInfo)
        // Listed with the audio part that the downloader has registered.
        waitFor("listed from the database") {
            task("$name.mp4")?.audioTask?.let { it.sourceUrl == web.url("/dash/$name.m4a") && Aria.download(NovaDownloader).getDownloadEntity(it.taskId) != null } == true
        }
        return task("$name.mp4")!!
    }

    @Test
    fun videoAndAudioPairEndsAsOneCompletedFile() {
        val video = Random(5).nextBytes(256 * 1024)
        val audio = Random(6).nextBytes(32 * 1024)
        val pair = startPair("pair", video, audio)
        val aria = Aria.download(NovaDownloader)
        val videoPath = aria.getDownloadEntity(pair.taskId).filePath
        val audioPath = aria.getDownloadEntity(pair.audioTask!!.taskId).filePath
        // What a device's MediaExtractor reads in the two downloads: one video track, one audio
        // track, whose samples are the served bytes (Robolectric's extractor parses no file).
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(videoPath), MediaFormat.createVideoFormat("video/avc", 320, 240), video)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audioPath), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio)
        web.gate!!.countDown()

        // Merged (the task counts as complete), then published (handleComplete: ALL_COMPLETE).
        waitFor("merged and published") { task("pair.mp4")?.let { it.isComplete && it.getStatus() == MergeState.ALL_COMPLETE } == true }
        val file = fileOf(task("pair.mp4")!!)
        assertEquals(MediaStorageCompat.getDownloadDir(NovaDownloader.applicationContext!!), file.parentFile)
        assertEquals("pair.mp4", file.name)
        assertArrayEquals(video + audio, file.readBytes())
        // Moved, not copied: neither the parts nor the merged file stay in the download cache.
        assertFalse(File(videoPath).exists() || File(audioPath).exists())
        assertTrue(cacheFiles().none { it.readBytes().contentEquals(video + audio) })
        assertEquals(1, NovaDownloader.allTaskList.count { it.name.startsWith("pair.") })
    }

    @Test
    fun pairThatCannotBeMergedCompletesWithTheVideoAlone() {
        val video = Random(7).nextBytes(256 * 1024)
        val pair = startPair("solo", video, Random(8).nextBytes(32 * 1024))
        val audioPath = Aria.download(NovaDownloader).getDownloadEntity(pair.audioTask!!.taskId).filePath
        // The extractor finds no tracks in the two files (nothing it can read): the merge fails.
        web.gate!!.countDown()

        waitFor("published") { task("solo.mp4")?.let { it.isComplete && it.getStatus() == MergeState.ALL_COMPLETE } == true }
        val file = fileOf(task("solo.mp4")!!)
        assertEquals(MediaStorageCompat.getDownloadDir(NovaDownloader.applicationContext!!), file.parentFile)
        assertArrayEquals(video, file.readBytes())
        assertFalse(File(audioPath).exists())
    }

    @Test
    fun taskListSurvivesARestart() {
        web.files["/kept.mp4"] = Random(3).nextBytes(256 * 1024)
        web.bytesPer100Ms = 64 * 1024
        download("kept.mp4", web.url("/kept.mp4"))
        waitFor("complete") { task("kept.mp4")?.isComplete == true }
        val file = fileOf(task("kept.mp4")!!)

        // A new process: the database opened afresh, the in-memory list empty, fetchAll as App runs it.
        MediaInfoDatabase.instance.close()
        MediaInfoDatabase.instance = null
        NovaDownloader.allTaskList.clear()
        NovaDownloader.fetchAll()
        val kept = task("kept.mp4")!!
        assertTrue(kept.isComplete)
        assertEquals(file, fileOf(kept))
    }

    @Test
    fun storedHeaderMapIsSentAloneElseRefererAndAgent() {
        web.files["/a.mp4"] = ByteArray(256 * 1024) { 1 }
        web.files["/b.mp4"] = ByteArray(256 * 1024) { 2 }
        web.bytesPer100Ms = 64 * 1024
        val page = web.url("/page.html")
        web.gate = CountDownLatch(1)
        NovaDownloader.download(ParseInfo(web.url("/a.mp4")).apply {
            name = "a.mp4"; mediaUrlList = mutableListOf(web.url("/a.mp4")); fromUrl = page
            headerReferer = "http://ref.example/"; headerMap = mapOf("X-Token" to "t1", "RANGE" to "bytes=7-")
        })
        NovaDownloader.download(ParseInfo(web.url("/b.mp4")).apply {
            name = "b.mp4"; mediaUrlList = mutableListOf(web.url("/b.mp4")); fromUrl = page
            headerReferer = "http://ref.example/"; headerUserAgent = "Agent/1"
        })
        waitFor("both listed") { task("a.mp4") != null && task("b.mp4") != null }
        web.gate!!.countDown()
        waitFor("both complete") { task("a.mp4")?.isComplete == true && task("b.mp4")?.isComplete == true }
        val requests = (0 until web.server.requestCount).mapNotNull { web.server.takeRequest(1, TimeUnit.SECONDS) }
        val forA = requests.filter { it.path!!.startsWith("/a.mp4") }
        val forB = requests.filter { it.path!!.startsWith("/b.mp4") }
        assertTrue(forA.isNotEmpty() && forB.isNotEmpty())
        forA.forEach {
            assertEquals("t1", it.getHeader("X-Token"))
            assertEquals(null, it.getHeader("Referer"))
            assertTrue(it.getHeader("Range") != "bytes=7-")
        }
        forB.forEach {
            assertEquals("http://ref.example/", it.getHeader("Referer"))
            assertEquals("Agent/1", it.getHeader("User-Agent"))
        }
    }

    private fun download(name: String, url: String) = download(web, name, url)

    companion object {
        /** The files under the download cache folder (where Aria writes a download's parts). */
        fun cacheFiles(): Set<File> = CacheDirProvider.cacheDir.value!!.walk().filter { it.isFile }.toSet()

        /** Hands [url] to NovaDownloader as a parsed page of [web] would (a [fileType] as ParseInfo counts it: 1 video, 3 audio); waits until it is listed. */
        fun download(web: LocalMediaServer, name: String, url: String, fileType: Int = 1) {
            startupLoadDone()
            val info = ParseInfo(url)
            info.name = name
            info.fileType = fileType
            info.mediaUrlList = mutableListOf(url)
            info.fromUrl = web.url("/page.html")
            web.gate = CountDownLatch(1)
            NovaDownloader.download(info)
            waitFor("listed") { task(name) != null }
            web.gate!!.countDown()
        }

        /**
         * Waits for App's start-up load of the stored tasks (AppScopeInitJob's fetchAll): one that ran
         * alongside a download could rebuild the list from a read taken before the task was stored.
         */
        fun startupLoadDone() = kotlinx.coroutines.runBlocking {
            (androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>() as com.synerix.android.vidma.player.App)
                .scope.coroutineContext[kotlinx.coroutines.Job]!!.children.toList().forEach { it.join() }
        }

        fun task(name: String): NovaTask? = NovaDownloader.allTaskList.firstOrNull { it.name == name }

        fun fileOf(task: NovaTask) = File(Uri.parse(task.localUri).path!!)
    }
}
