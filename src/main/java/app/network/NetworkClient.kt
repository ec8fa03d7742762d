/*
 * Builds one Retrofit instance when the companion is first used. It is backed by an OkHttp client
 * and a Gson converter, and is exposed as both serviceHolder and client, which are the same
 * object.
 */
package app.network

import retrofit2.Retrofit
import app.library.ui.ProviderFactory
import app.prineren.ViewUtilsBase
import okhttp3.OkHttpClient
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class NetworkClient {
  companion object {

    val serviceHolder: Retrofit = run {

      val okHttpClient = OkHttpClient().newBuilder().also {
        // One 60-second limit applies to the whole call and to the connect, read and write steps,
        // so no call can run longer than 60 seconds.
        val timeout: Long = 60
        it.callTimeout(timeout, TimeUnit.SECONDS)
        it.connectTimeout(timeout, TimeUnit.SECONDS)
        it.readTimeout(timeout, TimeUnit.SECONDS)
        it.writeTimeout(timeout, TimeUnit.SECONDS)
      }.run {
        build()
      }

      Retrofit.Builder().apply {
        // The base URL comes from the "app.api.base" system property and falls back to a fixed
        // default when that property is unset.
        baseUrl(System.getProperty("app.api.base", "https://www.baidu.com"))
        client(okHttpClient)
        addConverterFactory(
          GsonConverterFactory.create(Gson())
        )
      }.build()

    }

    val provider = ViewUtilsBase.newLazy(ProviderFactory(9))

    /** The same Retrofit instance, under the name the service factories read. */
    @JvmField
    val client: Retrofit = serviceHolder

  }
}
