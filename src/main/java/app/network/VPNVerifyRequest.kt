package app.network

import com.google.gson.Gson
import free.video.downloader.converter.music.brasatro.server.bean.ParserState
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean
import free.video.downloader.converter.music.brasatro.server.bean.PinterestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.HttpHelper
import okhttp3.HttpUrl.Companion.toHttpUrl

/** The Pinterest resource API the pin resolver asks. */
object VPNVerifyRequest {
    @JvmField
    val api = PinApi()

    class PinApi {
        /**
         * GETs url with both maps as query parameters; the answer, read as a PinterestBean, comes
         * back as a SUCCESS state. A failing status throws [HttpException].
         */
        suspend fun get(url: String, params: Map<String, String>, extra: Map<String, String>): ParserStateBean<PinterestBean> =
            withContext(Dispatchers.IO) {
                val builder = url.toHttpUrl().newBuilder()
                (params + extra).forEach { (name, value) -> builder.addQueryParameter(name, value) }
                val request = HttpHelper.buildRequest(builder.build().toString(), null)
                HttpHelper.client().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw HttpException(response.code, "http ${response.code}")
                    val bean = Gson().fromJson(response.body?.string(), PinterestBean::class.java)
                    ParserStateBean(ParserState.SUCCESS, bean)
                }
            }
    }
}
