/*
 * Turns a url into a cold flow of download events that writes the resource into a target file.
 * File urls are copied on disk and produce one success event. Every other string is fetched over
 * http with one lazily built OkHttp client, and text that is not a network url is treated as a key
 * under the public path. The http flow emits a zero progress event, then the call, then progress
 * fractions while streaming, and ends with a success or an error result. Download failures become
 * error events and delete the target, but exceptions raised by the collector are rethrown
 * unchanged.
 */
package app.download

import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import java.io.File

internal abstract class ResourceDownloader {



    companion object {
        private const val TAG = "ResDownloader"

        private val baseUrl by lazy {
            "https://amplify-resources.example"
        }

        private val httpClient by lazy {
            OkHttpClient()
        }

        /**
         * Puts the key under the public path without encoding it, so key a/b.png becomes the base
         * url followed by /public/a/b.png.
         */
        fun publicUrl(s3Key: String): String {


            if (AppLog.isLoggable(Log.VERBOSE)) {
                Log.v("AmplifyConstant" , "currentEnv : prod")
            }
            return "$baseUrl/public/$s3Key"
        }


        /**
         * Creates a flow that downloads [url] into [file]; file urls are copied locally,
         * other urls are fetched over http (plain keys are resolved with [publicUrl]).
         */

        fun createDownloadTask(file: File, url: String): Flow<DownloadResult> {
            return if(URLUtil.isFileUrl(url)){//A local url starting with file://
                if (AppLog.isLoggable(Log.INFO)) {
                    Log.i(TAG , "method->download url is file: $url" )
                }
                flow<DownloadResult> {
                    // A file url without a path fails the non-null assertion, and the catch below
                    // turns that into an error event.
                    val sourceFile = File(Uri.parse(url).path!!)

                    if(!sourceFile.exists()){
                        throw IllegalStateException("Input url($url) does not exist")
                    }
                    sourceFile.copyTo(file, overwrite = true)


                    // The byte count is reported as zero here whatever the copied size.
                    emit(DownloadSuccessEvent(0))
                }.catch { throwable ->
                    emit(DownloadError("download file error($url)" , throwable))
                }
            }else {
                // A bare key such as images/x.png is not a network url, so it is resolved through
                // publicUrl.
                val httpUrl = if (URLUtil.isNetworkUrl(url)) {
                    url
                } else {
                    publicUrl(url)
                }
                flow<DownloadResult> {
                    var resp : Response? = null
                    var body : ResponseBody? = null
                    var downstreamError : Throwable? = null
                    // Records an exception thrown by the collector so that the catch block can
                    // rethrow it instead of emitting again into a collector that has already
                    // failed.
                    suspend fun send(event: DownloadResult) {
                        try {
                            emit(event)
                        } catch (t: Throwable) {
                            downstreamError = t
                            throw t
                        }
                    }

                    try {
                        if (AppLog.isLoggable(Log.INFO)) {
                            Log.i(TAG , "method->downloadByHttpUrl start >>>>")
                        }
                        send(DownloadProgressEvent(.0f))
                        val request = Request.Builder().url(httpUrl).build()


                        val call = httpClient.newCall(request)
                        // The call is handed to the collector before the blocking execute, so the
                        // collector has the call while the request is still pending.
                        send(DownloadCallEvent(call))
                        resp = call.execute()
                        body  = resp.body
                        val httpStatusCode = resp.code
                        if (AppLog.isLoggable(Log.INFO)) {
                            Log.i(TAG, "method->downloadByHttpUrl response code: $httpStatusCode")
                        }
                        if(httpStatusCode in 200..299 && body != null){
                            // contentLength is -1 when the size is unknown, which suppresses
                            // progress events below.
                            val length = body.contentLength()
                            val inputStream = body.source().inputStream()
                            val written = file.outputStream().use { fis ->


                                var smallBuffer = ByteArray(1024 * 8)
                                var byteCopyed : Long = 0

                                var count = inputStream.read(smallBuffer)
                                while (count >= 0){
                                    fis .write(smallBuffer, 0, count)
                                    byteCopyed += count
                                    count = inputStream.read(smallBuffer)

                                    // For example, with a length of 16384 and a first read of 8192
                                    // bytes, the reported progress is 0.5.
                                    if (length > 0) {
                                        val progress =  1f * byteCopyed / length
                                        send(DownloadProgressEvent(progress ))
                                    }
                                }
                                // This is the total number of bytes read, which becomes the
                                // payload of the success event.
                                byteCopyed
                            }

                            send(DownloadSuccessEvent(written))
                            if (AppLog.isLoggable(Log.INFO)) {
                                Log.i(TAG , "method->downloadByHttpUrl finish <<<")
                            }
                        }else {
                            // Nothing has been written in this branch, so this removes a file that
                            // was already at the target.
                            val removeFile = file.exists() &&  file.delete()
                            send(DownloadError("download failure with http status Code: $httpStatusCode " , null))
                            if (AppLog.isLoggable(Log.INFO)) {
                                Log.i(TAG , "method->downloadByHttpUrl fail <<< removed: $removeFile")
                            }
                        }
                    }catch (e : Exception){
                        // Collector failures pass through untouched rather than being reported as
                        // download errors.
                        if (e === downstreamError) throw e
                        // Any exception from the download, including one thrown mid-write, removes the target file
                        // so no partial download stays on disk.
                        val removeFile = file.exists() &&  file.delete()
                        e.printStackTrace()
                        if (AppLog.isLoggable(Log.INFO)) {
                            Log.i(TAG , "method->downloadByHttpUrl fail <<< remove: $removeFile exception: ${e.message} , e = ${e}")
                        }
                        // This uses emit directly, because any failure here comes from the
                        // collector and ends the flow anyway.
                        emit(DownloadError("download failure with exception" , e))
                    }finally {
                        // Closing runs on every path, including cancellation, and a failure to
                        // close is only logged so that it cannot replace the result.
                        try{
                            body?.closeQuietly()
                            resp?.closeQuietly()


                        }catch (e : Throwable){
                            if (AppLog.isLoggable(Log.ERROR)) {
                                Log.e(TAG, "method->downloadByHttpUrl fail to close")
                            }
                        }
                    }
                }
            }
        }
    }
}
