package com.synerix.android.downloader

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Files served from 127.0.0.1 as a web server would: byte ranges honoured (206 with
 * Content-Range), an optional throttle for slow downloads. As a test's rule it gives the device
 * its free storage, which Aria checks before it writes (Robolectric reports none), and stops the
 * server after the test.
 */
class LocalMediaServer : org.junit.rules.ExternalResource() {
    val server = MockWebServer()
    val files = HashMap<String, ByteArray>()
    var bytesPer100Ms = 0L

    /** While set, every request waits for it to open (a server that has not answered yet). */
    @Volatile
    var gate: CountDownLatch? = null

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                gate?.await(60, TimeUnit.SECONDS)
                val path = request.path!!.substringBefore('?')
                val data = files[path] ?: return MockResponse().setResponseCode(404)
                val range = request.getHeader("Range")?.removePrefix("bytes=")
                val response = MockResponse().addHeader("Accept-Ranges", "bytes")
                    .addHeader("Content-Type", if (path.endsWith(".m3u8")) "application/vnd.apple.mpegurl" else "application/octet-stream")
                if (bytesPer100Ms > 0) response.throttleBody(bytesPer100Ms, 100, TimeUnit.MILLISECONDS)
                if (request.method == "HEAD") {
                    return response.setResponseCode(200).setHeader("Content-Length", data.size)
                }
                if (range == null) {
                    return response.setResponseCode(200).setBody(Buffer().write(data))
                }
                val start = range.substringBefore('-').toLong()
                val end = range.substringAfter('-').toLongOrNull()?.coerceAtMost(data.size - 1L) ?: (data.size - 1L)
                return response.setResponseCode(206)
                    .addHeader("Content-Range", "bytes $start-$end/${data.size}")
                    .setBody(Buffer().write(data, start.toInt(), (end - start + 1).toInt()))
            }
        }
        server.start()
    }

    fun url(path: String) = server.url(path).toString()

    /** The device: 4 GiB of storage (blocks of 4 KiB), 2 GiB of it free. */
    override fun before() = org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)

    override fun after() = server.shutdown()
}
