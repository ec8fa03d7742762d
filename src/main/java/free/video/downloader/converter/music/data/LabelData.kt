/*
 * Holds one web page entry's state: id, icon, title, URL, selection flag and timestamps, plus an
 * optional link to another entry and a WebViewChangeListener. getDefaultBean builds a selected
 * entry with a dashless random UUID id on about:blank, which isOnlyHomePage reports as true.
 */
package free.video.downloader.converter.music.data

import com.synerix.android.appcontext.AppContextHolder
import app.web.parent.WebViewChangeListener
import androidx.annotation.Keep
import java.util.UUID

@Keep
class LabelData(
    var id: String,
    var iconUrl: String?,
    var title: String,
    var url: String,
    var selected: Boolean,
    val createTime: Long = System.currentTimeMillis(),
) {
    var operateTime = System.currentTimeMillis()

    /**
     * Computed on every read, so it follows later changes to url.
     */
    val isOnlyHomePage get() = url == "about:blank"

    var crateLabelId: String? = null

    var createLabel: LabelData? = null

    var onWebViewChangeListener: WebViewChangeListener? = null

    override fun toString(): String {
        // createLabel is printed through its own toString, so linked entries nest in the output.
        return "LabelData(id='$id', iconUrl=$iconUrl, title='$title', url='$url', selected=$selected, createTime=$createTime, operateTime=$operateTime, crateLabelId=$crateLabelId, createLabel=$createLabel, onWebViewChangeListener=$onWebViewChangeListener)"
    }

    companion object {
        fun getDefaultBean(): LabelData {
            // 2132017193: string resource used as the default tab title
            return LabelData("${UUID.randomUUID()}".replace("-".toRegex(), ""), "", AppContextHolder.appContext!!.getString(2132017193),
                "about:blank", true)
        }
    }
}
