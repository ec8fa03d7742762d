/*
 * Holds two Long interval values, other_ads and self_ads, kept by @Keep.
 */
package free.video.downloader.converter.music.data

import androidx.annotation.Keep

@Keep
data class InterstitialAdIntervalBean(val other_ads: Long, val self_ads: Long)
