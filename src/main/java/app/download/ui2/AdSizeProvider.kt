/*
 * Returns an inline adaptive banner size that fits the display width less side margins, with the
 * height capped at a 300:250 ratio to the width.
 */
package app.download.ui2

import com.google.android.gms.ads.AdSize
import app.ui.binding.BaseMainPanelBinding

class AdSizeProvider(
    val adContainer: BaseMainPanelBinding
) : () -> Any {
    override fun invoke(): Any {
        val displayWidthPixels = adContainer.loadingView.context.resources.displayMetrics.widthPixels.toFloat();
        val densityScale = adContainer.loadingView.context.resources.displayMetrics.density
        val adWidthPixels =
            displayWidthPixels - 12 * densityScale * 2
        val adWidth = (adWidthPixels / densityScale).toInt()
        val maxHeight = (adWidth * 250f / 300).toInt()
        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight)
    }
}
