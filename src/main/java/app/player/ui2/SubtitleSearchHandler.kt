/*
 * Serves as SubtitleSearchDialog's callback for a nullable search result. It hides the loading
 * view, refills the dialog's subtitle list and adapter, and marks entries already in the dialog's
 * cache. On an empty or null result it shows a toast when offline and reveals the list header,
 * whose click opens the custom language panel.
 */
package app.player.ui2

import android.view.View
import androidx.core.view.isVisible
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.bean.SearchResult
import net.ixrino.NetworkMonitor

class SubtitleSearchHandler(private val dialog: SubtitleSearchDialog) : (SearchResult?) -> Unit {
    override fun invoke(t: SearchResult?) {
        dialog.binding.loading.isVisible = false
        (dialog.binding.recyclerList.adapter as? SubtitleAdapter)?.apply {
            dialog.subtitles.clear()
            dialog.subtitles.addAll(t?.data ?: emptyList())
            dialog.subtitles.forEach { bean ->
                if (bean.attributes?.files?.firstOrNull()?.file_id?.let {
                        dialog.cache[it.toString()]
                    } != null) {
                    // already downloaded
                    bean.loadStatus = 2
                }
            }
            replaceItems(dialog.subtitles)
        }
        if (t?.data.isNullOrEmpty()) {
            // A missing monitor or unknown state counts as connected, so the toast appears only
            // when offline is known.
            val isConnected = NetworkMonitor.instance?.connected?.value ?: true
            if (!isConnected) {
                dialog.showToast(R.string.vidma_setting_no_api)
            }
        }
        dialog.binding.listHeader.run {
            val hasInflated = isInflated
            // The header's stub is inflated on the first empty result and only made visible
            // afterwards; its click listener is set again each time.
            if (t?.data.isNullOrEmpty()) {
                com.bumptech.glide.AppUtils.logEvent("vp_1_4_home_search_noresult")
                if (hasInflated) {
                    root.visibility = View.VISIBLE
                } else {
                    viewStub?.inflate()
                }
                root.setOnClickListener {
                    dialog.showCustomLanguagePanel()
                }
            } else if (hasInflated) {
                root.visibility = View.GONE
            }
        }
    }
}
