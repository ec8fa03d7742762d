/*
 * Maps an integer key to a value that is computed anew on every invoke call; as a Function0 it can
 * be passed to lazy or to a lazy logger, so the value is built only when first asked for. Most
 * keys return fixed log message strings. Key 0 gives a one-element list of URLs, and key 6 gives a
 * new ConcurrentHashMap. Keys 14 to 17 ask the Android context for storage directories or the
 * AppInitializer. Any key outside 0 to 28, negative ones included, gives a fixed list of four
 * integers.
 */
package download.network

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import com.synerix.android.appcontext.AppContextHolder
import androidx.startup.AppInitializer
import app.storage.StorageAccess
import java.util.concurrent.ConcurrentHashMap

class LazyProvider(val key: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (key) {
            // MediaLinkHandler.skipLinks reads this list, and a media URL equal to an entry in it
            // is not handled.
            0 -> listOf("https://watch.plex.tv/auto-play-sample.mp4")
            1 -> "WebParentTag:: parseMemoryVideoList: return"
            2 -> "NovaDownloadTT:: getMediaInfoList: =======> "
            3 -> "NovaDownloadTT:: getMediaInfoList: into mergeList"
            4 -> "NovaDownloadTT:: getMediaInfoList: into audioList"
            5 -> "NovaDownloadTT:: getMediaInfoList: ======== "
            // Each call builds a separate map, so a single shared instance exists only if the
            // caller keeps the first result, as lazy does.
            6 -> ConcurrentHashMap<Any, Any>()
            7 -> "WebParentTag:: dealJsData: none"
            8 -> "WebParentTag:: interceptUrl: compile no matcher"
            9 -> "WebParentTag:: parseJsonJsContent: jsName == null"
            10 -> "WebParentTag:: parseJsonJsContent: jsString.isEmpty()"
            11 -> "WebParentTag:: parseJsonJsContent: evaluateJavascript"
            12 -> "WebParentTag:: receiveJsParseResult: resultJson == null"
            13 -> "WebParentTagnova1:: interceptUrl: completeListener.invoke()"
            14 -> {
                // With no context held in StorageAccess.app, the result is null.
                val context: Context? = StorageAccess.app
                if (context != null) {
                    val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    // Volume paths come from the hidden getVolumePaths method
                    val paths = try {
                        // The safe cast turns a result that is not an Array<String> into null,
                        // while the catch turns any reflection failure into null.
                        manager.javaClass.getMethod("getVolumePaths").invoke(manager) as? Array<String>
                    } catch (e: Exception) {
                        null
                    }
                    // Takes the second volume path and gives null when fewer than two paths are
                    // listed.
                    paths?.getOrNull(1)
                } else {
                    null
                }
            }
            15 -> {
                // Throws NullPointerException when no app context is held, before AppInitializer
                // is created.
                AppInitializer.getInstance(AppContextHolder.appContext!!)
            }
            // Null when no app context is held; getExternalFilesDir can itself return null when
            // shared storage is not available.
            16 -> AppContextHolder.appContext?.getExternalFilesDir(null)
            17 -> AppContextHolder.appContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            18 -> "WebParentTag:: goForward: "
            19 -> "WebParentTag:: onBackPressed: "
            20 -> "WebParentTag:: goBack: "
            21 -> "WebParentTag:: forceDealFabClick: "
            22 -> "WebParentTag:: shiftPageToWeb: "
            23 -> "WebParentTag:: goHomepage: "
            24 -> "WebParentTag:: onTapChanged: "
            25 -> "WebParentTag:: downloadListDialog dismiss: "
            26 -> "WebParentTag:: downloadVideo: google video \u89c6\u9891\u5927\u5c0f\u5c0f\u4e8e\u97f3\u9891 -> \u629b\u5f03"
            27 -> "WebParentTag:: displayDialog: AdaptationDownloadListDialog"
            28 -> "WebParentTag:: displayDialog: UnAdaptationDownloadListDialog"
            else -> listOf(2131624112, 2131624113, 2131624114, 2131624115)
        }
    }
}
