/*
 * Shows a media size as a number plus a unit, with three cases chosen by updateSize: a negative
 * size shows a looping refresh animation with an MB label in place of the number, zero hides the
 * whole view, and a positive size shows the formatted value. The child views are inflated and
 * bound once in init and only toggled afterwards.
 */
package free.video.downloader.converter.music.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import free.video.downloader.converter.music.R
import app.util.FormatUtils

class VideoSizeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private lateinit var tvSizeView: AppCompatTextView
    private lateinit var lavLoading: LottieAnimationView
    private lateinit var tvSizeUnitView: AppCompatTextView

    init {
        // Takes its layout direction from the locale rather than from the parent.
        layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        val rootView = LayoutInflater.from(context).inflate(R.layout.video_body_size_layout, this, true)
        tvSizeView = rootView.findViewById(R.id.video_size_text_view)
        lavLoading = rootView.findViewById(R.id.video_size_loading_anim)
        tvSizeUnitView = rootView.findViewById(R.id.video_size_unit_text_view)
    }

    fun updateSize(size: Long) {
        if (size < 0) {
            this@VideoSizeView.visibility = View.VISIBLE
            tvSizeView.visibility = View.GONE
            lavLoading.visibility = View.VISIBLE
            tvSizeUnitView.visibility= View.VISIBLE
            tvSizeUnitView.text = "MB"
            lavLoading.setAnimation("anim_refresh_light.json")
            lavLoading.playAnimation()
        } else if (size == 0L) {
            this@VideoSizeView.visibility = View.GONE
        } else {
            this@VideoSizeView.visibility = View.VISIBLE
            tvSizeView.visibility = View.VISIBLE
            val formatSize = FormatUtils.formatSize(size, "%.2f")
            // The last character of the formatted string becomes the unit and the rest the number,
            // so a string such as 12.50M would show 12.50 with unit M.
            val charIndex = formatSize.length - 1
            tvSizeView.text = formatSize.substring(0, charIndex)
            tvSizeUnitView.text = formatSize.substring(charIndex, formatSize.length)
            tvSizeUnitView.visibility= View.VISIBLE
            lavLoading.cancelAnimation()
            lavLoading.visibility = View.GONE
        }
    }
}
