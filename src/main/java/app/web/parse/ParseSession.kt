package app.web.parse

import android.os.Handler
import android.os.Looper
import app.compat.bridge.ComponentHolder
import app.web.LoadState
import app.web.UrlDataCache
import app.web.parent.BrowserWebView
import com.google.gson.Gson
import free.video.downloader.converter.music.web.data.WebMediaModel
import kotlinx.coroutines.CoroutineScope
import parse.ParseInfo

/**
 * A web view's adaptation parse: the script the page runs (adaptation_synerix.js, through the
 * ADAPTER_HOLDER bridge) says how the page is parsed, asks for parses and hands back the media it
 * found, which go into the current page's cache ([holder]).
 */
class ParseSession(@JvmField val workScope: CoroutineScope) {
    /** The web view the script runs in. */
    var task: BrowserWebView? = null

    /** Refreshes the page cache when the script reports a page change without a load. */
    var loader: (() -> Any?)? = null

    /** The current page's cache. */
    @Volatile
    var holder: UrlDataCache? = null

    /** The timeline (feed) parse state of the page. */
    val parser = TimelineState()

    private val mainHandler = Handler(Looper.getMainLooper())

    class TimelineState {
        @Volatile
        var timeline: Any? = null
    }

    /** What the script may parse. */
    data class ParseConfig(val parseFacebook: Boolean, val parseIns: Boolean)

    fun parseConfig(): ParseConfig = ParseConfig(parseFacebook = true, parseIns = true)

    fun currentUrl(): String? = holder?.url ?: task?.webUrl

    /**
     * The script classified the page: [parseType] names the parse ("adapter", "adapterUnite",
     * "common", anything else none); [btnPosition] and [fromType] say where the download button
     * shows and who asked.
     */
    fun setParseBtnType(parseType: String, btnPosition: String, fromType: String) {
        val cache = holder ?: return
        val type = when {
            parseType.contains("unite", true) -> LoadState.ADAPTER_UNITE
            parseType.contains("adapt", true) -> LoadState.ADAPTER
            parseType.contains("common", true) -> LoadState.COMMON
            else -> LoadState.NONE
        }
        ComponentHolder.logLazily { "${cache.tag}:: setParseBtnType: $parseType ($type), position: $btnPosition, from: $fromType" }
        cache.setSupportType(type, type != LoadState.NONE)
    }

    /** The script asks for the page to be parsed. */
    fun startDetectWebsite(fromType: String) {
        holder?.startParse(false, true)
    }

    /** Runs the asset script [fileName] in the page. */
    fun loadLocalJsFile(fileName: String) {
        val view = task ?: return
        val script = try {
            view.context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ComponentHolder.logLazily { "loadLocalJsFile: $fileName not found" }
            return
        }
        mainHandler.post { view.evaluateJavascript(script, null) }
    }

    /**
     * The script's parse result (a WebMediaModel as JSON): its media (videos, alternatives,
     * audios) go into the page cache; a "complete" status ends the adapter parse.
     */
    fun onJsParseResult(result: String) {
        val cache = holder ?: return
        val model = try {
            Gson().fromJson(result, WebMediaModel::class.java)
        } catch (e: Exception) {
            ComponentHolder.logLazily { "${cache.tag}:: receiveJsParseResult: bad json" }
            return
        } ?: return
        val items = LinkedHashSet<ParseInfo>()
        model.dataList?.filter { it.mediaUrlList.isNotEmpty() }?.forEach { items.add(it.clone2ParseInfo()) }
        model.alternativeList?.filter { it.mediaUrlList.isNotEmpty() }?.forEach { items.add(it.clone2ParseInfo()) }
        model.audioList?.filter { it.mediaUrlList.isNotEmpty() }?.forEach { items.add(it.clone2ParseInfo(fileType = 2)) }
        val proxy = cache.adapterCacheProxy
        synchronized(proxy) {
            proxy.requestData = model
        }
        if (model.status.equals("complete", true) || model.status.equals("success", true)) {
            proxy.setParseComplete(items, model.showDialog, false)
        } else {
            items.forEach { proxy.addDataItem(it, model.showDialog) }
        }
    }

    /** The unified adapter answered; when it cannot parse the page, the common parse takes over. */
    fun onAdapterUniteCallback(success: Boolean) {
        val cache = holder ?: return
        ComponentHolder.logLazily { "${cache.tag}:: adapterUniteCallback: $success" }
        if (!success) {
            cache.setSupportType(LoadState.UNITE_COMMON, true)
            cache.startParse(false, true)
        }
    }

    /** The page changed its url without a load (single-page sites): the page cache is switched. */
    fun onUserChangePage(curUrl: String) {
        ComponentHolder.logLazily { "userChangePage: $curUrl" }
        loader?.invoke()
    }
}
