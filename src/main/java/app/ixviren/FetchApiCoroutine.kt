package app.ixviren

import app.download5.DownloadRemoteHelper
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchApiCoroutine(query: String, block: FlowCollector<Any?>) {
    val client = DownloadRemoteHelper.getHttpClient()
    val result = client.request(System.getProperty("app.spotify.api", "https://api.spotify-downloader.com/"), query)

    // The raw response goes to the block unchanged; nothing is parsed here.
    block.emit(result)
}
