/*
 * Sends feedback as a URL-encoded POST form and keeps a JSON copy of a form in the cache
 * directory. launchUpload hands fields and image paths to UploadFeedbackJob on a lazily built IO
 * scope; the job fills pendingEntries, waits on uploadLatch, then calls postForm and
 * writeCachedForm. The submit URL is read from manifest meta-data and kept for later calls.
 */
package app.ui.style

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

object FeedbackUtil {
    private val TAG = "Feedback_" + FeedbackUtil::class.java.simpleName

    /**
     * StorageFactory is a Function0, so lazy calls it once and every launch reuses that scope.
     */
    private val scope by lazy(StorageFactory)

    /**
     * Pairs are joined with "&" and URL-encoded in UTF-8: a to "x y" and b to "1" give
     * "a=x+y&b=1".
     */
    fun encodeForm(fields: Map<String, String?>) = buildString {
        fields.forEach {
            if (isNotEmpty()) append("&")
            append(java.net.URLEncoder.encode(it.key, "UTF-8"))
            append("=")
            append(java.net.URLEncoder.encode(it.value, "UTF-8"))
        }
    }

    private fun getCacheFile(context: Context) =
        "${context.cacheDir.path}${File.separator}cacheFeedback"

    /**
     * Null when no cache file exists; otherwise the whole text is parsed as a JSON object of
     * strings.
     */
    fun readCachedForm(context: Context): Map<String, String>? =
        File(getCacheFile(context)).takeIf(File::exists)?.reader()
            ?.use { it.readText() }
            ?.let { jsonString ->
                Gson()
                    .fromJson<Map<String, String>>(jsonString, object : TypeToken<Map<String, String>>() {}.type)
            }

    /**
     * A non-null map overwrites the file with its JSON; null deletes the file.
     */
    fun writeCachedForm(context: Context, data: Map<String, String>?) {
        if (data != null) {
            val cacheFile = File(getCacheFile(context))
            if (!cacheFile.exists()) cacheFile.createNewFile()
            cacheFile.writer()
                .use { it.write(Gson().toJson(data)) }
        } else {
            try {
                File(getCacheFile(context)).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun launchUpload(
        finalFields: Map<String, String>,
        imageGribPaths: ArrayList<String>?,
        application: Context
    ) {
        scope.launch(block = UploadFeedbackJob(imageGribPaths, application, finalFields))
    }
    @Volatile
    var uploadLatch: CountDownLatch? = null

    @Volatile
    var pendingEntries: CopyOnWriteArrayList<Any>? = null
    /**
     * Estrae l'URL per l'invio del form di feedback da AndroidManifest.xml.
     * Cerca meta-data con chiave "feedback_submit_url".
     */
    private var submitUrl: String? = null
    /**
     * True only for a 2xx response; any exception while encoding, connecting or writing is printed
     * and gives false.
     */
    fun postForm(context: Context, fields: Map<String, String?>): Boolean {
        return try {
            val body = encodeForm(fields).toByteArray(Charsets.UTF_8)

            try {
                // Null or blank triggers a lookup, so a missing meta-data key is looked up again
                // on every call.
                if (submitUrl.isNullOrBlank()) {
                    val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    submitUrl = ai.metaData?.getString("feedback_submit_url")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val responseCodeOK = 200..299

            val resolvedUrl = submitUrl ?: "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse"
            val connection =
                URL(resolvedUrl).openConnection() as HttpURLConnection
            connection.doInput = true
            // The form is written as the request body.
            connection.doOutput = true
            connection.useCaches = false
            connection.requestMethod = "POST"

            // Redirects are not followed, so a 302 falls outside 200..299 and counts as a failure.
            connection.instanceFollowRedirects = false
            connection.addRequestProperty("Charset", "utf-8")
            connection.addRequestProperty("Content-Length", body.size.toString())
            connection.addRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )

            // The finally block disconnects even when writing throws; that exception then reaches
            // the outer catch.
            val code = try {
                val out = connection.outputStream
                out.use { DataOutputStream(it).write(body) }

                connection.responseCode
            } finally {
                connection.disconnect()
            }

            code in responseCodeOK

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
