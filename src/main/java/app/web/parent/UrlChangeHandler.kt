/*
 * Reacts to a changed UrlDataCache by refreshing it and handing it on in one of two ways, chosen
 * by mode. With mode 0 the cache becomes the fragment's webDownloadAdapter data, set on the main
 * thread. With any other mode it logs the show-data size and calls the listener's onDataChanged
 * directly on the calling thread.
 */
package app.web.parent

import android.util.Log

import androidx.lifecycle.lifecycleScope

import app.debug.shouldLog
import app.log.logLazily
import app.web.UrlDataCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UrlChangeHandler(
    private val host:ParentWebView,
    val mode:Int
): (UrlDataCache) -> Unit {
    override fun invoke(p1: UrlDataCache) {
        when (mode) {
            0 -> {
                p1.let { i ->
                    logLazily {"checkUrlChanged: onDataChanged: cache: $i"}
                    i.refresh()
                    host.webViewChangeListener?.let { listener ->
                        listener.webViewGroup.fragmentListener?.let {
                            val host = it.fragment
                            // Launching in the fragment's lifecycleScope ties the adapter update
                            // to that lifecycle, so the update is dropped once the scope is
                            // cancelled.
                            host.lifecycleScope.launch(Dispatchers.Main) {
                                host.webDownloadAdapter.urlData = i
                            }
                        }
                    }
                }
            }
            else -> {
                p1.let { i ->
                    if (shouldLog(Log.DEBUG)) Log.d("WebParentTag::WebView","checkUrlChanged: onDataChangedListener: showDataSize: ${i.getShowData().size}")
                    logLazily {"checkUrlChanged: dataChanged: cache: $i"}
                    i.refresh()
                    host.webViewChangeListener?.onDataChanged(i)
                }
            }
        }
    }

    /** The same hand-on, under the name the Java callers (AdapterCacheProxy, UrlDataCache) use. */
    fun onChanged(cache: UrlDataCache) = invoke(cache)
}
