package app.network

import app.hls.HlsSource
import app.library.ui.ProviderFactory
import app.prineren.ViewUtilsBase
import app.support.ServiceHolder
import com.google.gson.i_2
import converter.JsonConverterFactory
import http.MediaOperationJob
import java.util.concurrent.TimeUnit
import util.thread.TimeoutUtils

abstract class NetworkClient {
  companion object {

    /**
     * Built once, on first access to the companion object.
     */
    val serviceHolder: ServiceHolder = run {

      val okHttpClient = MediaOperationJob().newBuilder().also {
        // The same 60 seconds caps the whole call and each connect, read and write.
        val timeout: Long = 60
        it.callTimeoutMillis = TimeoutUtils.toMillis(timeout, TimeUnit.SECONDS)
        it.connectTimeout(timeout, TimeUnit.SECONDS)
        it.readTimeout(timeout, TimeUnit.SECONDS)
        it.writeTimeout(timeout, TimeUnit.SECONDS)
      }.run {
        MediaOperationJob(this)
      }

      HlsSource(7).apply {
        setBaseUrl("https://www.baidu.com")
        primary = okHttpClient
        tertiary.add(
          JsonConverterFactory(i_2())
        )
      }.buildRetrofit()

    }

    val provider = ViewUtilsBase.newLazy(ProviderFactory(9))

  }
}
