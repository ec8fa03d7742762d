/*
 * Serializable mutable bean for one recommended site; every field starts as null or false until
 * set.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class RecommendSiteBean : Serializable {

    companion object {
        const val DEFAULT = "default" //推荐网站
        const val PREMIUM = "premium" //高级网站
    }

    var url: String? = null

    var icon: String? = null
    var name: String? = null
    var from: String? = null // 来源

    var isAd: Boolean = false

    var isHot: Boolean = false

    override fun toString(): String {
        // isAd is left out of this string.
        return "RecommendSiteBean(url=$url, icon=$icon, name=$name, from=$from, isHot=$isHot)"
    }
}
