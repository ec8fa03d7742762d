package app.download5

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The downloader's HTTP service (Retrofit, built in PrefsFactory.apiService): every call names its
 * full URL. post/postForm send a form (the feedback and error reports); fetch probes a media URL
 * with the given headers (a Range request for its first bytes); request asks a parser API for a
 * query and hands back the raw answer.
 */
interface DownloadListener2 {
    @POST
    fun post(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    @POST
    fun postForm(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    @GET
    fun fetch(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    @GET
    suspend fun request(@Url url: String, @Query("query") query: String): ResponseBody
}
